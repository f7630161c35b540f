package me.DeeCaaD.SurvivalMechanics;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.util.Vector;

public class PlayerInteract implements Listener {
	
	/**
	 * A right click on a Climb_Blocks block lifts the player. An entry is MATERIAL, or
	 * MATERIAL:data to match the data value too.
	 */
	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		
		Player p = e.getPlayer();
		
		if(e.getAction() != Action.RIGHT_CLICK_BLOCK || API.getL("Climb_Blocks") == null || !API.getSMPlayer(p).canUse("Climb")) {
			return;
		}
		
		for(String entry : API.getL("Climb_Blocks")) {
			
			String[] parts = entry.split(":");
			// Without a data part this is -1; for example "STONE:1" gives 1. A data part that is
			// not a number throws NumberFormatException.
			byte data = parts.length > 1 ? Byte.parseByte(parts[1]) : -1;
			
			// The name must be an exact Material constant, since an unknown one throws
			// IllegalArgumentException. The first matching entry wins.
			if(API.isMatch(e.getClickedBlock(), Material.valueOf(parts[0]), data)) {
				// The whole velocity is replaced, so horizontal motion stops during the lift.
				p.setVelocity(new Vector(0, API.getD("Climb_Power"), 0));
				API.playFeatureSound(p, "Climb");
				return;
			}
			
		}
		
	}
	
}
