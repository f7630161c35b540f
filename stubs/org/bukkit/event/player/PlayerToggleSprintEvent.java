// Stand-in for the Bukkit API's sprint event.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Not Cancellable here, unlike Bukkit's.
 */
public class PlayerToggleSprintEvent extends PlayerEvent {
	private final boolean sprinting;

	public PlayerToggleSprintEvent(Player who, boolean sprinting) {
		super(who);
		this.sprinting = sprinting;
	}

	public boolean isSprinting() {
		return sprinting;
	}
}
