/*
 * Runs sliding: sneaking on the ground while looking down after a sprint starts a slide that
 * pushes the player forward in the gliding pose. Releasing sneak or travelling Slide_Distance from
 * the start ends it through API.endSlide.
 */
package me.DeeCaaD.SurvivalMechanics;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;

public class PlayerToggleSlide implements Listener {
	
	@EventHandler
	public void onSneak(PlayerToggleSneakEvent e) {
		
		Player p = e.getPlayer();
		SMPlayer sm = API.getSMPlayer(p);
		
		if(!e.isSneaking()) {
			if(sm.isSliding()) {
				API.endSlide(p, sm);
			}
			return;
		}
		
		if(!sm.canSlide() || sm.isCrawling() || sm.isSliding() || !API.isOnGroundEnough(p, true) || !API.isLookingDown(p)) {
			return;
		}
		
		if(API.onCooldown(sm.isSlideCooldown(), sm.getSlideCooldownLong(), "Slide_Cooldown") || !sm.canUse("Slide")) {
			return;
		}
		
		sm.setSliding(true);
		sm.setStartedSlide(System.currentTimeMillis());
		API.slideStartLoc.put(p, p.getLocation());
		
		p.setGliding(true);
		API.hideNameTag(p, true);
		
		// Pitch is dropped before scaling: a look of (0.6,-0.8,0) becomes (1,0,0), so Slide_Speed
		// 1.5 gives (1.5,0,0).
		p.setVelocity(p.getLocation().getDirection().setY(0).normalize().multiply(API.getD("Slide_Speed")));
		API.playFeatureSound(p, "Slide");
		
	}
	
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		
		Player p = e.getPlayer();
		SMPlayer sm = API.getSMPlayer(p);
		Location start = API.slideStartLoc.get(p);
		
		// The world check comes first because Location.distance throws across worlds.
		if(sm.isSliding() && start != null && start.getWorld().equals(e.getTo().getWorld()) && start.distance(e.getTo()) >= API.getD("Slide_Distance")) {
			API.endSlide(p, sm);
		}
		
	}
	
}
