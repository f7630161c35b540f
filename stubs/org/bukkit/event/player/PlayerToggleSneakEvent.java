// Stand-in for the Bukkit API's sneak event.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Not Cancellable here, unlike Bukkit's.
 */
public class PlayerToggleSneakEvent extends PlayerEvent {
	private final boolean sneaking;

	public PlayerToggleSneakEvent(Player who, boolean sneaking) {
		super(who);
		this.sneaking = sneaking;
	}

	public boolean isSneaking() {
		return sneaking;
	}
}
