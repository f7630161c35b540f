/*
 * Runs crawling. A sneak press toggles it: while crawling it ends the crawl. Otherwise a player
 * who is on the ground, not sprinting, not sliding and not looking down, is off cooldown and may
 * Crawl starts a crawl with the gliding pose, a hidden name tag and a fake barrier overhead. Each
 * move while crawling replaces the fake blocks at the new spot. Stands are kept per player in
 * API.fakeBlockStands and their locations in API.alreadyHasFake.
 */
package me.DeeCaaD.SurvivalMechanics;

import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;

public class PlayerToggleCrawl implements Listener {
	
	@EventHandler
	public void onSneak(PlayerToggleSneakEvent e) {
		
		if(!e.isSneaking()) {
			return;
		}
		
		Player p = e.getPlayer();
		SMPlayer sm = API.getSMPlayer(p);
		
		if(sm.isCrawling()) {
			API.endCrawl(p, sm);
			return;
		}
		
		// Looking down is left to the slide, which requires it, so one sneak press never starts
		// both.
		if(p.isSprinting() || sm.isSliding() || !API.isOnGroundEnough(p, false) || API.isLookingDown(p)) {
			return;
		}
		
		if(API.onCooldown(sm.isCrawlCooldown(), sm.getCrawlCooldownLong(), "Crawl_Cooldown") || !sm.canUse("Crawl")) {
			return;
		}
		
		sm.setCrawling(true);
		p.setGliding(true);
		API.hideNameTag(p, true);
		fakeBlock(p, p.getLocation());
		
	}
	
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		
		Player p = e.getPlayer();
		
		if(API.getSMPlayer(p).isCrawling()) {
			API.restoreFakeBlocks(p, false);
			fakeBlock(p, e.getTo());
		}
		
	}
	
	/**
	 * Shows the player a barrier in the block space above the feet block, so the client keeps
	 * crawling. The stand carries a falling barrier that the server knows of.
	 */
	static void fakeBlock(Player p, Location loc) {
		
		Location above = loc.getBlock().getLocation().add(0, 1, 0);
		
		// A solid block overhead needs no fake, and alreadyHasFake stops a second stand at a spot
		// already covered.
		if(!API.isTransparent(above.getBlock()) || API.alreadyHasFake.contains(above)) {
			return;
		}
		
		ArmorStand stand = above.getWorld().spawn(above, ArmorStand.class);
		stand.setVisible(false);
		stand.setGravity(false);
		
		FallingBlock sand = above.getWorld().spawnFallingBlock(above, Material.BARRIER, (byte) 0);
		API.getNMS().setPassenger(stand, sand);
		API.getNMS().setSize(sand, 1, 1);
		
		p.sendBlockChange(above, Material.BARRIER, (byte) 0);
		
		if(API.fakeBlockStands.get(p) == null) {
			API.fakeBlockStands.put(p, new ArrayList<ArmorStand>());
		}
		
		API.fakeBlockStands.get(p).add(stand);
		API.alreadyHasFake.add(stand.getLocation());
		
	}
	
}
