/*
 * Handles player hits on non-player living entities: a sliding player allowed Mobkick launches the
 * target and sets the hit's damage to a configured random amount.
 */
package me.DeeCaaD.SurvivalMechanics;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class EntityDamage implements Listener {
	
	/**
	 * A sliding player who hits a mob kicks it away along the look.
	 */
	@EventHandler
	public void onDamage(EntityDamageByEntityEvent e) {
		
		if(!(e.getDamager() instanceof Player) || !(e.getEntity() instanceof LivingEntity) || e.getEntity() instanceof Player) {
			return;
		}
		
		Player p = (Player) e.getDamager();
		SMPlayer sm = API.getSMPlayer(p);
		
		if(!sm.isSliding() || !sm.canUse("Mobkick")) {
			return;
		}
		
		double power = API.randomValue(API.getD("Mobkick_Power_Min"), API.getD("Mobkick_Power_Max"));
		// Y is overwritten, so looking up or down only shortens the push: facing (1,0,0) with
		// power 2 and height 0.4 gives (2,0.4,0).
		e.getEntity().setVelocity(p.getLocation().getDirection().multiply(power).setY(API.getD("Mobkick_Height")));
		e.setDamage(API.randomValue(API.getI("Mobkick_Damage_Min"), API.getI("Mobkick_Damage_Max")));
		API.playFeatureSound(p, "Mobkick");
		
	}
	
}
