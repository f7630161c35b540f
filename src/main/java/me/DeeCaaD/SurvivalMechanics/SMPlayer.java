package me.DeeCaaD.SurvivalMechanics;

import java.util.Arrays;

import org.bukkit.entity.Player;

/**
 * The plug-in's state for one player. The constructor registers the object in API.smp, so
 * API.getSMPlayer returns the same one until PlayerQuit drops it.
 */
public class SMPlayer {
	
	private final Player p;
	
	private boolean crawling = false;
	private boolean sliding = false;
	/**
	 * Set from sprint toggles, so it stays false until the player first starts sprinting.
	 */
	private boolean canSlide = false;
	private boolean slideCooldown = false;
	private long slideCooldownLong = 0;
	private boolean crawlCooldown = false;
	private long crawlCooldownLong = 0;
	/**
	 * -1 until a slide starts, then the start time in milliseconds.
	 */
	private long startedSlide = -1;
	private boolean swimming = false;
	private boolean roofHanging = false;
	
	// Comma-separated ids of the features the player turned off, e.g. "crawl,leap".
	private String toggledFeatures = "";
	
	public SMPlayer(Player p) {
		this.p = p;
		// Constructing again for the same player replaces the registered object.
		API.smp.put(p, this);
	}
	
	/**
	 * The feature name as in the config keys, e.g. "Crawl": its permission sm.crawl, its
	 * Crawl_Disabled_World list and, while Use_Toggle is on, the player's own toggle.
	 */
	public boolean canUse(String feature) {
		
		// The permission, toggle and WorldGuard checks use the lower-case id, while the world
		// check gets the name as given.
		String id = feature.toLowerCase();
		
		if(!p.hasPermission("sm." + id) || API.disabledWorldForFeature(feature, p) || !API.continueFeatureWorldGuard(p.getLocation(), id)) {
			return false;
		}
		
		// A null Use_Toggle counts as off.
		if(API.getB("Use_Toggle") != null && API.getB("Use_Toggle")) {
			// Entries are split on commas without trimming, so "crawl, leap" does not turn off
			// leap. An empty string turns nothing off.
			return !Arrays.asList(toggledFeatures.split(",")).contains(id);
		}
		
		return true;
	}
	
	public boolean isCrawling() {
		return crawling;
	}
	
	public void setCrawling(boolean crawling) {
		this.crawling = crawling;
	}
	
	public boolean isSliding() {
		return sliding;
	}
	
	public void setSliding(boolean sliding) {
		this.sliding = sliding;
	}
	
	public boolean canSlide() {
		return canSlide;
	}
	
	public void setCanSlide(boolean canSlide) {
		this.canSlide = canSlide;
	}
	
	public boolean isSlideCooldown() {
		return slideCooldown;
	}
	
	public void setSlideCooldown(boolean slideCooldown) {
		this.slideCooldown = slideCooldown;
	}
	
	public long getSlideCooldownLong() {
		return slideCooldownLong;
	}
	
	public void setSlideCooldownLong(long slideCooldownLong) {
		this.slideCooldownLong = slideCooldownLong;
	}
	
	public boolean isCrawlCooldown() {
		return crawlCooldown;
	}
	
	public void setCrawlCooldown(boolean crawlCooldown) {
		this.crawlCooldown = crawlCooldown;
	}
	
	public long getCrawlCooldownLong() {
		return crawlCooldownLong;
	}
	
	public void setCrawlCooldownLong(long crawlCooldownLong) {
		this.crawlCooldownLong = crawlCooldownLong;
	}
	
	public void setStartedSlide(long startedSlide) {
		this.startedSlide = startedSlide;
	}
	
	public boolean isSwimming() {
		return swimming;
	}
	
	public void setSwimming(boolean swimming) {
		this.swimming = swimming;
	}
	
	public boolean isRoofHanging() {
		return roofHanging;
	}
	
	public void setRoofHanging(boolean roofHanging) {
		this.roofHanging = roofHanging;
	}
	
	public String getToggledFeatures() {
		return toggledFeatures;
	}
	
	/**
	 * Expects comma-separated lower-case ids with no spaces, as canUse compares them.
	 */
	public void setToggledFeatures(String toggledFeatures) {
		this.toggledFeatures = toggledFeatures;
	}
}
