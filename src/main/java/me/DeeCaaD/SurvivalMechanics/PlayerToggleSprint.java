/*
 * Copies each sprint toggle into the canSlide flag, which PlayerToggleSlide requires before a
 * slide can start.
 */
package me.DeeCaaD.SurvivalMechanics;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerToggleSprintEvent;

public class PlayerToggleSprint implements Listener {
	
	@EventHandler
	public void onSprint(PlayerToggleSprintEvent e) {
		API.getSMPlayer(e.getPlayer()).setCanSlide(e.isSprinting());
	}
	
}
