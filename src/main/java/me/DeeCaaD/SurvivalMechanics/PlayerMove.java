/*
 * On each move, starts or ends swimming by comparing the sprint, water and permission checks with
 * the SMPlayer swimming flag.
 */
package me.DeeCaaD.SurvivalMechanics;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class PlayerMove implements Listener {
	
	/**
	 * Sprinting in water swims, shown as gliding; it ends once either stops.
	 */
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		
		Player p = e.getPlayer();
		SMPlayer sm = API.getSMPlayer(p);
		
		if(p.isSprinting() && API.canSwim(p) && sm.canUse("Swim")) {
			// The flag limits setGliding to the moment the state changes rather than every move.
			if(!sm.isSwimming()) {
				sm.setSwimming(true);
				p.setGliding(true);
			}
		}else if(sm.isSwimming()) {
			sm.setSwimming(false);
			p.setGliding(false);
		}
		
	}
	
}
