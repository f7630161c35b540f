/*
 * On join, loads the player's saved file; players with sm.reload also get the update notice and
 * the leak notice when API.updateAvailable or API.leakMessage is set.
 */
package me.DeeCaaD.SurvivalMechanics;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoin implements Listener {
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		
		Player p = e.getPlayer();
		
		API.loadPlayerFile(p);
		
		if(p.hasPermission("sm.reload")) {
			if(API.updateAvailable) {
				API.newVersionMessage(p);
			}
			if(API.leakMessage) {
				API.leakedMessage(p);
			}
		}
		
	}
	
}
