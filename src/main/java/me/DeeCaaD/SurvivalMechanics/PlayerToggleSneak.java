/*
 * Releasing sneak ends a roof hang by switching flight off; a press in the air tries the hang
 * first and falls back to the wall kick only when no hang starts.
 */
package me.DeeCaaD.SurvivalMechanics;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.util.Vector;

/**
 * Roof hang and wall kick, both started by sneaking in the air.
 */
public class PlayerToggleSneak implements Listener {
	
	@EventHandler
	public void onSneak(PlayerToggleSneakEvent e) {
		
		Player p = e.getPlayer();
		SMPlayer sm = API.getSMPlayer(p);
		
		if(!e.isSneaking()) {
			if(sm.isRoofHanging()) {
				p.setFlying(false);
				p.setAllowFlight(false);
				sm.setRoofHanging(false);
			}
			return;
		}
		
		if(API.isOnGroundEnough(p, false)) {
			return;
		}
		
		// The block two above the feet is the one just over the head.
		if(API.isLookingUp(p) && isSolidBlock(p.getLocation().add(0, 2, 0).getBlock()) && sm.canUse("Roofhang")) {
			sm.setRoofHanging(true);
			p.setAllowFlight(true);
			p.setFlying(true);
			p.setVelocity(new Vector(0, 0, 0));
			API.playFeatureSound(p, "Roofhang");
			return;
		}
		
		if(!p.isSprinting() && isSolidBlock(API.getTargetBlock(p, 1)) && sm.canUse("Wallkick")) {
			// The look is negated to push away from the wall: facing (1,0,0) with power 0.8 gives
			// (-0.8, Wallkick_Height, 0).
			p.setVelocity(p.getLocation().getDirection().multiply(-API.getD("Wallkick_Power")).setY(API.getD("Wallkick_Height")));
			API.playFeatureSound(p, "Wallkick");
		}
		
	}
	
	static boolean isSolidBlock(Block b) {
		return b != null && b.getType() != Material.AIR && API.isSolid(b.getType());
	}
	
}
