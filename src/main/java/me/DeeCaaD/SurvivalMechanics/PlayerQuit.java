/*
 * On quit, undoes crawl or slide effects by restoring fake blocks and the name tag, saves the
 * player file, then drops the player from API.smp and API.slideStartLoc.
 */
package me.DeeCaaD.SurvivalMechanics;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuit implements Listener {
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		
		Player p = e.getPlayer();
		SMPlayer sm = API.getSMPlayer(p);
		
		if(sm.isCrawling() || sm.isSliding()) {
			API.restoreFakeBlocks(p, true);
			API.hideNameTag(p, false);
		}
		
		API.savePlayerFile(p);
		API.smp.remove(p);
		API.slideStartLoc.remove(p);
		
	}
	
}
