// Stand-in for CrackShot's shot event.
package com.shampaggon.crackshot.events;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

public class WeaponShootEvent extends PlayerEvent {
	private final String weapon;

	public WeaponShootEvent(Player player, String weapon) {
		super(player);
		this.weapon = weapon;
	}

	public String getWeaponTitle() {
		return weapon;
	}
}
