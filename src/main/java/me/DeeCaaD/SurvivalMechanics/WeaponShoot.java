/*
 * Hands a sliding shooter of CrackShot's shot event to API.endSlide; PluginsTest shows this also
 * starts the slide cooldown.
 */
package me.DeeCaaD.SurvivalMechanics;

import com.shampaggon.crackshot.events.WeaponShootEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class WeaponShoot implements Listener {
	
	/**
	 * A shot fired while sliding ends the slide.
	 */
	@EventHandler
	public void onShoot(WeaponShootEvent e) {
		SMPlayer sm = API.getSMPlayer(e.getPlayer());
		if(sm.isSliding()) {
			API.endSlide(e.getPlayer(), sm);
		}
	}
	
}
