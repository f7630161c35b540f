package me.DeeCaaD.SurvivalMechanics;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerToggleSneakEvent;

public class PlayerToggleLeap implements Listener {
	
	/**
	 * A sprinting player in the air who looks slightly up and sneaks leaps along the look.
	 */
	@EventHandler
	public void onSneak(PlayerToggleSneakEvent e) {
		
		Player p = e.getPlayer();
		
		// Only while airborne and sprinting, with a pitch that isLookingLessUp accepts and
		// isLookingUp rejects.
		if(!e.isSneaking() || !p.isSprinting() || API.isOnGroundEnough(p, false) || !API.isLookingLessUp(p) || API.isLookingUp(p)) {
			return;
		}
		
		if(API.getSMPlayer(p).canUse("Leap")) {
			p.setVelocity(p.getLocation().getDirection().multiply(API.getD("Leap_Power")).setY(API.getD("Leap_Height")));
			API.playFeatureSound(p, "Leap");
		}
		
	}
	
}
