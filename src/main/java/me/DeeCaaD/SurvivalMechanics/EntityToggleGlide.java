package me.DeeCaaD.SurvivalMechanics;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityToggleGlideEvent;

public class EntityToggleGlide implements Listener {
	
	/**
	 * The server ends gliding on the ground; crawling, sliding and swimming keep it on.
	 */
	@EventHandler
	public void onGlide(EntityToggleGlideEvent e) {
		
		if(e.isGliding() || !(e.getEntity() instanceof Player)) {
			return;
		}
		
		SMPlayer sm = API.getSMPlayer((Player) e.getEntity());
		
		// Cancelling keeps the glide pose, which these states set with setGliding(true).
		if(sm.isCrawling() || sm.isSliding() || sm.isSwimming()) {
			e.setCancelled(true);
		}
		
	}
	
}
