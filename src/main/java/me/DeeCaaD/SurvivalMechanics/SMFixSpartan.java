/*
 * Cancels each Spartan violation raised for a crawling or sliding player; violations of other
 * players go through unchanged.
 */
package me.DeeCaaD.SurvivalMechanics;

import me.vagdedes.spartan.api.PlayerViolationEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class SMFixSpartan implements Listener {
	
	@EventHandler
	public void onViolation(PlayerViolationEvent e) {
		SMPlayer sm = API.getSMPlayer(e.getPlayer());
		if(sm.isCrawling() || sm.isSliding()) {
			e.setCancelled(true);
		}
	}
	
}
