// Stand-in for Spartan's violation event.
package me.vagdedes.spartan.api;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.player.PlayerEvent;

public class PlayerViolationEvent extends PlayerEvent implements Cancellable {
	private boolean cancelled;

	public PlayerViolationEvent(Player player) {
		super(player);
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
