/*
 * Central static toolkit for the plugin's mechanics. setupVer reads the server package to pick the
 * version-specific SetupVersion and record the version string; it has to run first, since isSolid
 * reads version and getNMS returns sv. enablingStuff loads saved toggles for connected players and
 * registers listeners and anti-cheat hooks, and startRunnable schedules a repeating ground check
 * for elytra wearers. Configuration sits in four static maps read through typed getters that
 * return null for missing keys, so callers test for null before unboxing. Per-player crawl, slide,
 * team and fake-block state lives in static maps keyed by Player; endSlide and endCrawl reset it,
 * restore name tags through hideNameTag and remove fake blocks through restoreFakeBlocks.
 */
package me.DeeCaaD.SurvivalMechanics;

import fr.neatmonster.nocheatplus.checks.CheckType;
import fr.neatmonster.nocheatplus.hooks.NCPHook;
import fr.neatmonster.nocheatplus.hooks.NCPHookManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import me.DeeCaaD.SurvivalMechanics.Packets.SetupVersion;
import me.DeeCaaD.SurvivalMechanics.Packets.SetupVersion_1_10_R1;
import me.DeeCaaD.SurvivalMechanics.Packets.SetupVersion_1_11_R1;
import me.DeeCaaD.SurvivalMechanics.Packets.SetupVersion_1_12_R1;
import me.DeeCaaD.SurvivalMechanics.Packets.SetupVersion_1_13_R1;
import me.DeeCaaD.SurvivalMechanics.Packets.SetupVersion_1_13_R2;
import me.DeeCaaD.SurvivalMechanics.Packets.SetupVersion_1_14_R1;
import me.DeeCaaD.SurvivalMechanics.Packets.SetupVersion_1_15_R1;
import me.DeeCaaD.SurvivalMechanics.Packets.SetupVersion_1_16_R1;
import me.DeeCaaD.SurvivalMechanics.Packets.SetupVersion_1_16_R2;
import me.DeeCaaD.SurvivalMechanics.Packets.SetupVersion_1_16_R3;
import me.DeeCaaD.SurvivalMechanics.Packets.SetupVersion_1_17_R1;
import me.DeeCaaD.SurvivalMechanics.Packets.SetupVersion_1_18_R1;
import me.DeeCaaD.SurvivalMechanics.Packets.SetupVersion_1_9_R1;
import me.DeeCaaD.SurvivalMechanics.Packets.SetupVersion_1_9_R2;
import me.clip.placeholderapi.PlaceholderAPI;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.NameTagVisibility;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;
import org.bukkit.util.Vector;

public class API {
	
	/**
	 * Scratch state for hideNameTag only; each call overwrites both with the given player's
	 * scoreboard and team, so they hold the values of the most recent call.
	 */
	private static Team team;
    private static Scoreboard scoreboard;
    
    /**
     * Set by setupVer to the SetupVersion matching the server package and returned by getNMS;
     * stays null when no version matched.
     */
    static SetupVersion sv;
    
    static Plugin plugin;
    
    /**
     * Configuration values by key, read through getS, getD, getI, getB and getL;
     * reloadConfigurations clears all four before calling CreateAndFill.create(). Integers have no
     * map of their own and are read from doubleValues.
     */
    static Map<String, String> stringValues = new HashMap<String, String>();
    static Map<String, Double> doubleValues = new HashMap<String, Double>();
    static Map<String, Boolean> booleanValues = new HashMap<String, Boolean>();
    static Map<String, List<String>> listValues = new HashMap<String, List<String>>();
    
    /**
     * When true, enablingStuff sends newVersionMessage, which prints newVersion, to online players
     * holding sm.reload.
     */
    static Boolean updateAvailable = false;
    static String newVersion = "0.01";
    
    static Boolean leakMessage = false;
    
    
    static Map<Player, Location> slideStartLoc = new HashMap<Player, Location>();
    
    /**
     * Name of the team a player was on before hideNameTag moved them into their own team, so the
     * unhide call can put them back.
     */
    static Map<Player, String> teamName = new HashMap<Player, String>();
    
    //PLAYER - SM PLAYER
    static Map<Player, SMPlayer> smp = new HashMap<Player, SMPlayer>();
    
    /**
     * Armor stands used for each player's fake blocks, plus the locations that already have one;
     * restoreFakeBlocks removes entries from both, matching locations by equality.
     */
    static Map<Player, ArrayList<ArmorStand>> fakeBlockStands = new HashMap<Player, ArrayList<ArmorStand>>();
    static ArrayList<Location> alreadyHasFake = new ArrayList<Location>();
    
    /**
     * Package name such as v1_18_R1, set together with sv by setupVer and compared in isSolid.
     */
    static String version;
    

	static void enablingStuff() {
		
		for(Player player : Bukkit.getOnlinePlayers()) {
			
			// Runs over players who are already connected when this is called, so they also get
			// the update notice and their saved toggles.
			if(updateAvailable) {
				if(player.hasPermission("sm.reload")) {
					newVersionMessage(player);
				}
			}
			
			loadPlayerFile(player);
			
		}
		
		Bukkit.getServer().getPluginManager().registerEvents(new EntityDamage(), getPlugin());
		Bukkit.getServer().getPluginManager().registerEvents(new EntityToggleGlide(), getPlugin());
		Bukkit.getServer().getPluginManager().registerEvents(new PlayerInteract(), getPlugin());
		Bukkit.getServer().getPluginManager().registerEvents(new PlayerJoin(), getPlugin());
		
		// Null-checked before unboxing because getB returns null for a missing key.
		// reloadConfigurations registers no listeners, so a later change to Swim_Animation is not
		// picked up by a reload.
		if(getB("Swim_Animation") != null && getB("Swim_Animation")) {
			Bukkit.getServer().getPluginManager().registerEvents(new PlayerMove(), getPlugin());
		}
		
		Bukkit.getServer().getPluginManager().registerEvents(new PlayerQuit(), getPlugin());
		Bukkit.getServer().getPluginManager().registerEvents(new PlayerToggleCrawl(), getPlugin());
		Bukkit.getServer().getPluginManager().registerEvents(new PlayerToggleLeap(), getPlugin());
		Bukkit.getServer().getPluginManager().registerEvents(new PlayerToggleSlide(), getPlugin());
		Bukkit.getServer().getPluginManager().registerEvents(new PlayerToggleSneak(), getPlugin());
		Bukkit.getServer().getPluginManager().registerEvents(new PlayerToggleSprint(), getPlugin());
		
		
		if(checkCrackShot()) {
			Bukkit.getServer().getPluginManager().registerEvents(new WeaponShoot(), getPlugin());
		}
		
		// Either test passes when the plugin is merely installed, since getPlugin returns a loaded
		// plugin even if it is disabled.
		if(Bukkit.getPluginManager().isPluginEnabled("NoCheatPlus") || Bukkit.getServer().getPluginManager().getPlugin("NoCheatPlus") != null) {
			
			try {
				// The hook class is loaded by name and built through ReflectionUtil; if it or a
				// class it needs cannot be found, the error is caught and enabling carries on
				// without the hook.
				NCPHookManager.addHook(CheckType.MOVING, (NCPHook) ReflectionUtil.newInstance(ReflectionUtil.getConstructor(Class.forName("me.DeeCaaD.SurvivalMechanics.SMFixNCP"))));
			} catch(NoClassDefFoundError | ClassNotFoundException e){}
			
		}
		
		if(Bukkit.getPluginManager().isPluginEnabled("Spartan") || Bukkit.getServer().getPluginManager().getPlugin("Spartan") != null) {
			Bukkit.getServer().getPluginManager().registerEvents(new SMFixSpartan(), getPlugin());
		}
		
	}
	
	/**
	 * Counts CrackShot as present whenever it is installed, enabled or not.
	 */
	static boolean checkCrackShot() {
		if(Bukkit.getServer().getPluginManager().getPlugin("CrackShot") == null) {
			return false;
		}
		
		return true;
	}
    
    static void newVersionMessage(final Player p){
    	
    	p.sendMessage("\u00A77\u2591 \u00A7r\u00A7c\u00A7o------[ Survival"+"\u00A7r\u00A77\u00A7o" + "Mechanics ]------");
    	p.sendMessage("\u00A77\u2591 \u00A7c-\u00A77 Update for SurvivalMechanics is available!");
    	p.sendMessage("\u00A77\u2591 \u00A7c-\u00A77 Your version: " + getPlugin().getDescription().getVersion());
    	p.sendMessage("\u00A77\u2591 \u00A7c-\u00A77 New version: " + newVersion);
    	
	}
	
    
    //RETURN SMPLAYER, CREATE NEW ONE IF PLAYER DOESNT HAVE
    public static SMPlayer getSMPlayer(Player p){
		
		if(smp.containsKey(p)){
			return smp.get(p);
		}
		
		return new SMPlayer(p);
		
	}
	
	static void noRightVers() {
		
		Bukkit.getConsoleSender().sendMessage("\u00A7c==========================================================");
		Bukkit.getConsoleSender().sendMessage("");
		Bukkit.getConsoleSender().sendMessage("\u00A7cYour server isn't compatible with SurvivalMechanics.");
		Bukkit.getConsoleSender().sendMessage("\u00A7c1. Check that you have 1.9.X - 1.18.X in your server.");
		Bukkit.getConsoleSender().sendMessage("\u00A7cElse contact ExampleDev in SurvivalMechanics discussions.");
		Bukkit.getConsoleSender().sendMessage("");
		Bukkit.getConsoleSender().sendMessage("\u00A7c==========================================================");
		
	}
	
	static void leakedMessage(Player p){
		
		p.sendMessage("\u00A74==============================================");
		p.sendMessage("");
		p.sendMessage("\u00A74Seems like you are using leaked version of SurvivalMechanics.");
		p.sendMessage("\u00A74SurvivalMechanics will continue working in your server");
		p.sendMessage("\u00A74and wont be disabled, but consider buying it! ;)");
		p.sendMessage("\u00A74If you enjoy using SurvivalMechanics,");
		p.sendMessage("\u00A74you can buy it from link below:");
		p.sendMessage("\u00A74Link: https://store.example/plugin");
		p.sendMessage("");
		p.sendMessage("\u00A74===============================================");
		
	}
	
	/**
	 * Downloads a text list and returns true when any line equals "- " followed by the fixed key,
	 * ignoring case. A malformed URL or any read failure gives false, so an unreachable list never
	 * counts as a match.
	 */
	static boolean leakBan(){
		
		URL myURL = null;
		boolean bannedID = false;
		String key = "USER_ID_PLACEHOLDER";
		
		try {
			myURL = new URL("http://lists.example/raw/banned-ids");
			
			BufferedReader in = new BufferedReader(new InputStreamReader(myURL.openStream()));
			String line;
			while ((line = in.readLine()) != null) {
				
					if (line.equalsIgnoreCase("- " + key)){
						bannedID = true;
					}
			}
			
			in.close();
			
		} catch (MalformedURLException e1) {
			bannedID = false;
		} catch (IOException e2) {
			bannedID = false;
		}
		
		return bannedID;
	}
	
	/**
	 * Same lookup as leakBan, against a second list and key.
	 */
	static boolean nonceBan(){
		
		URL myURL = null;
		boolean bannedID = false;
		String key = "NONCE_PLACEHOLDER";
		
		try {
			myURL = new URL("http://lists.example/raw/banned-nonces");
			
			BufferedReader in = new BufferedReader(new InputStreamReader(myURL.openStream()));
			String line;
			while ((line = in.readLine()) != null) {
				
					if (line.equalsIgnoreCase("- " + key)){
						bannedID = true;
					}
			}
			
			in.close();
			
		} catch (MalformedURLException e1) {
			bannedID = false;
		} catch (IOException e2) {
			bannedID = false;
		}
		
		return bannedID;
	}
	
	/**
	 * Same matching as leakBan against a third list, but returns true at the first matching line.
	 */
	static boolean leakMessageOnly(){
		
		URL myURL = null;
		String key = "USER_ID_PLACEHOLDER";
		
		try {
			myURL = new URL("http://lists.example/raw/leak-notice");
			
			BufferedReader in = new BufferedReader(new InputStreamReader(myURL.openStream()));
			String line;
			while ((line = in.readLine()) != null) {
				
					if (line.equalsIgnoreCase("- " + key)){
						return true;
					}
			}
			
			in.close();
			
		} catch (MalformedURLException e1) {
			return false;
		} catch (IOException e2) {
			return false;
		}
		
		return false;
	}
	
	/**
	 * Matches lines against "- " plus the running plugin version, so version 2.0 matches a line "-
	 * 2.0"; failures give false as in leakBan.
	 */
	static boolean versionBan(){
		
		URL myURL = null;
		boolean bannedID = false;
		
		try {
			myURL = new URL("http://lists.example/raw/banned-versions");
			
			BufferedReader in = new BufferedReader(new InputStreamReader(myURL.openStream()));
			String line;
			while ((line = in.readLine()) != null) {
				
					if (line.equalsIgnoreCase("- " + getPlugin().getDescription().getVersion())){
						bannedID = true;
					}
			}
			
			in.close();
			
		} catch (MalformedURLException e1) {
			bannedID = false;
		} catch (IOException e2) {
			bannedID = false;
		}
		
		return bannedID;
	}
	
	static Plugin getPlugin(){
		return plugin;
	}
	
	public static SetupVersion getNMS() {
		return sv;
	}
	
	final String leakCode = "USER_ID_PLACEHOLDER";
	final String nonceCode = "NONCE_PLACEHOLDER";
	
	static final String ID = "%" + "%__US" + "ER__"+ "%"  + "%";
	static final String NONCE = "%" + "%__NO" + "NCE__"+ "%"  + "%";
	
	/**
	 * Takes the fourth dot-separated segment of the server class's package, so
	 * org.bukkit.craftbukkit.v1_18_R1 gives v1_18_R1, and picks the SetupVersion for it.
	 */
	static boolean setupVer() {
		
		String ServerVersionPackage;
		
		try {
			// Dots become commas because split takes a regex, where a bare dot would match every
			// character. A package with fewer than four segments throws here and the method
			// returns false.
			ServerVersionPackage = Bukkit.getServer().getClass().getPackage().getName().replace(".", ",").split(",")[3];
		} catch (ArrayIndexOutOfBoundsException e) {
			return false;
		}
		
		// Independent ifs rather than else-if; since at most one name can match, the outcome is
		// the same.
		if(ServerVersionPackage.equals("v1_18_R1")) {
			sv = new SetupVersion_1_18_R1();
			version = "v1_18_R1";
		}
		if(ServerVersionPackage.equals("v1_17_R1")) {
			sv = new SetupVersion_1_17_R1();
			version = "v1_17_R1";
		}
		if(ServerVersionPackage.equals("v1_16_R3")) {
			sv = new SetupVersion_1_16_R3();
			version = "v1_16_R3";
		}
		if(ServerVersionPackage.equals("v1_16_R2")) {
			sv = new SetupVersion_1_16_R2();
			version = "v1_16_R2";
		}
		if(ServerVersionPackage.equals("v1_16_R1")) {
			sv = new SetupVersion_1_16_R1();
			version = "v1_16_R1";
		}
		if(ServerVersionPackage.equals("v1_15_R1")) {
			sv = new SetupVersion_1_15_R1();
			version = "v1_15_R1";
		}
		if(ServerVersionPackage.equals("v1_14_R1")) {
			sv = new SetupVersion_1_14_R1();
			version = "v1_14_R1";
		}
		if(ServerVersionPackage.equals("v1_13_R2")) {
			sv = new SetupVersion_1_13_R2();
			version = "v1_13_R2";
		}
		if(ServerVersionPackage.equals("v1_13_R1")) {
			sv = new SetupVersion_1_13_R1();
			version = "v1_13_R1";
		}
		if(ServerVersionPackage.equals("v1_12_R1")) {
			sv = new SetupVersion_1_12_R1();
			version = "v1_12_R1";
		}
		if(ServerVersionPackage.equals("v1_11_R1")) {
			sv = new SetupVersion_1_11_R1();
			version = "v1_11_R1";
		}
		if(ServerVersionPackage.equals("v1_10_R1")) {
			sv = new SetupVersion_1_10_R1();
			version = "v1_10_R1";
		}
		if(ServerVersionPackage.equals("v1_9_R2")) {
			sv = new SetupVersion_1_9_R2();
			version = "v1_9_R2";
		}
		if(ServerVersionPackage.equals("v1_9_R1")) {
			sv = new SetupVersion_1_9_R1();
			version = "v1_9_R1";
		}
		
		// Also true when sv was set by an earlier call, because an unmatched name leaves sv
		// untouched.
		if(sv != null) {
			return true;
		}else{
			return false;
		}
		
	}
	
	
	//STRING API
	public static String getS(String string){
		
		// Every getter returns null both for an absent key and for a key mapped to null.
		if(stringValues.get(string) != null){
			return stringValues.get(string);
		}
		
		return null;
		
	}
	
	//DOUBLE API
	public static Double getD(String string){
		
		if(doubleValues.get(string) != null){
			return doubleValues.get(string);
		}
		
		return null;
		
	}
	
	//INTEGER API
	public static Integer getI(String string){
		
		// Truncates the stored double toward zero, so 15.9 gives 15 and -2.5 gives -2.
		if(doubleValues.get(string) != null){
			return doubleValues.get(string).intValue();
		}
		
		return null;
		
	}
	
	//BOOLEAN API
	public static Boolean getB(String string){
		
		if(booleanValues.get(string) != null){
			return booleanValues.get(string);
		}
		
		return null;
		
	}
	
	//LIST of STRINGS API
	public static List<String> getL(String string){
		
		if(listValues.get(string) != null){
			return listValues.get(string);
		}
		
		return null;
		
	}
	
    /**
     * Each entry has the form SOUND-volume-pitch, split on "-", so an entry with parts NAME, 1 and
     * 0.5 plays NAME at volume 1 and pitch 0.5. An unknown sound name, fewer than three parts or a
     * non-numeric value throws and stops the remaining entries.
     */
    static void playSound(Entity ent, String[] sound ) {
		
		for(String entry : sound) {
			String[] parts = entry.split("-");
			ent.getWorld().playSound(ent.getLocation(), Sound.valueOf(parts[0]), Float.parseFloat(parts[1]), Float.parseFloat(parts[2]));
		}
		
	}
    
    static void playFeatureSound(Entity ent, String feature) {
    	// Reads the list under the feature name plus _Sound, for example Slide_Sound for Slide;
    	// with no such key nothing plays.
    	if(getL(feature + "_Sound") != null) {
    		playSound(ent, getL(feature + "_Sound").toArray(new String[0]));
    	}
    }
    
    /**
     * A cooldown lasts the number of seconds under the key, counted from when it started.
     */
    static boolean onCooldown(boolean cooldown, long started, String key) {
    	// Example: a key worth 2.5 with the cooldown started 1000 ms ago gives 1000 < 2500, so it
    	// is still running. A missing key or a false cooldown flag gives false.
    	return cooldown && getD(key) != null && System.currentTimeMillis() - started < getD(key) * 1000;
    }
    
    /**
     * Uniform in [min, max), using a new Random on each call.
     */
    static double randomValue(double min, double max) {
		Random r = new Random();
		return (min + (max - min) * r.nextDouble());
	}
	
	static int randomValue(int min, int max) {
		Random r = new Random();
		// The cast truncates, so min 2 and max 5 give 2, 3 or 4, and max itself is never returned.
		// Subtracting as doubles keeps max - min from overflowing int on wide ranges.
		return (int) (min + (max - (double) min) * r.nextDouble());
	}
	
	static void noPermMessage(Player p) {
		
		// Nothing is shown when No_Permissions_Message is not configured.
		if(getS("No_Permissions_Message") != null) {
			getNMS().actionBarMessage(p, getS("No_Permissions_Message"));
		}
		
	}
	
	//Reloads config and DATA values. 
	static void reloadConfigurations(CommandSender p) {
		
		//SENDER NEEDS SM.RELOAD PERMISSION
		
		if(!p.hasPermission("sm.reload")) {
			
			// Senders without sm.reload who are players get the no-permission action bar; other
			// senders get no message.
			if(p instanceof Player) {
				noPermMessage((Player) p);
			}
			
			return;
		}
		
		// Clearing first means keys dropped from the configuration stop resolving; until
		// CreateAndFill.create() has run, every getter returns null.
		stringValues.clear();
		doubleValues.clear();
		booleanValues.clear();
		listValues.clear();
		
		CreateAndFill.create();
		
		// Fallback text when Configuration_Reloaded_Message is not configured.
		String message = "[CSP] Configuration reloaded.";
		
		if(getS("Configuration_Reloaded_Message") != null) {
			message = getS("Configuration_Reloaded_Message");
		}
		
		if(p instanceof Player) {
			getNMS().actionBarMessage((Player) p, message);
		}else {
			p.sendMessage(message);
		}
		
	}
	
	//About the plugin.
	static void infoFromPlugin(CommandSender p){
		
		// Players with sm.reload see author, version, commands and permissions, other players only
		// the version, and the console gets plain text without color codes.
		PluginDescriptionFile pdf = getPlugin().getDescription();
		
		if(p instanceof Player) {
			
			if(p.hasPermission("sm.reload")) {
			
				p.sendMessage("\u00A77\u2591 \u00A7r\u00A7c\u00A7o------[ Survival"+"\u00A7r\u00A77\u00A7o" + "Mechanics ]------");
				p.sendMessage("\u00A77\u2591 \u00A7cAuthor: \u00A77ExampleDev");
				p.sendMessage("\u00A77\u2591 \u00A7cVersion: \u00A77" + pdf.getVersion());
				p.sendMessage("\u00A77\u2591 \u00A7cCommands:");
				p.sendMessage("\u00A77\u2591 \u00A7c-\u00A77 /sm reload");
				p.sendMessage("\u00A77\u2591 \u00A7c-\u00A77 /sm toggle");
				p.sendMessage("\u00A77\u2591 \u00A7cPermissions:");
				p.sendMessage("\u00A77\u2591 \u00A7c-\u00A77 sm.reload");
				p.sendMessage("\u00A77\u2591 \u00A7c-\u00A77 sm.crawl");
				p.sendMessage("\u00A77\u2591 \u00A7c-\u00A77 sm.slide");
				p.sendMessage("\u00A77\u2591 \u00A7c-\u00A77 sm.wallkick");
				p.sendMessage("\u00A77\u2591 \u00A7c-\u00A77 sm.roofhang");
				p.sendMessage("\u00A77\u2591 \u00A7c-\u00A77 sm.climb");
				p.sendMessage("\u00A77\u2591 \u00A7c-\u00A77 sm.leap");
				p.sendMessage("\u00A77\u2591 \u00A7c-\u00A77 sm.swim");
				p.sendMessage("\u00A77\u2591 \u00A7c-\u00A77 sm.mobkick");
			
			}else{
				
				p.sendMessage("\u00A77\u2591 \u00A7r\u00A7c\u00A7o------[ Survival"+"\u00A7r\u00A77\u00A7o" + "Mechanics ]------");
				p.sendMessage("\u00A77\u2591 \u00A7cVersion: \u00A77" + pdf.getVersion());
				
			}
			
		}else{
			
			p.sendMessage("[SM] Author: ExampleDev");
			p.sendMessage("[SM] Version: " + pdf.getVersion());
			
		}
		
	}
	
	/**
	 * hide true moves the player into a team named after themselves with hidden name tags, and
	 * remembers their previous team. false unregisters that team and rejoins the remembered team
	 * if it still exists. Only a missing or true Hide_Name_Tags_During_Crawl_Or_Slide lets this
	 * run.
	 */
	static void hideNameTag(final Player p, boolean hide) {
		
		if(getB("Hide_Name_Tags_During_Crawl_Or_Slide") != null) {
			if(getB("Hide_Name_Tags_During_Crawl_Or_Slide") == false) {
				return;
			}
		}
		
		if(p.getScoreboard() != null) {
			
			scoreboard = p.getScoreboard();
			
			// The player's own team is created on first use, so both hide and unhide calls find
			// it.
			if(scoreboard.getTeam(p.getName()) == null) {
				scoreboard.registerNewTeam(p.getName());
			}
			
			team = scoreboard.getTeam(p.getName());
			
			// The options are set before branching, so they are also applied on the unhide path
			// just before the team is unregistered.
			team.setAllowFriendlyFire(true);
	        team.setNameTagVisibility(NameTagVisibility.NEVER);
	        
	        if(hide == true) {
				
	        	// Read before addPlayer, because a player can belong to only one team per
	        	// scoreboard and joining their own team replaces the old one.
	        	if(scoreboard.getPlayerTeam(p) != null) {
	        		teamName.put(p, scoreboard.getPlayerTeam(p).getName());
				}
				
				team.addPlayer(p);
				
			}else{
				
				team.unregister();
				
				// When the remembered team no longer exists, the teamName entry is kept and the
				// player stays on no team.
				if(teamName.containsKey(p)) {
					
					Team oldTeam = scoreboard.getTeam(teamName.get(p));
					
					if(oldTeam != null) {
						oldTeam.addPlayer(p);
						teamName.remove(p);
					}
					
				}
				
			}
			
		}
		
	}
	
	/**
	 * A data of -1 matches any data value of the material; otherwise type and data must both
	 * agree, so data 2 needs getData() == 2.
	 */
	static boolean isMatch(Block block, Material material, byte data){
        
        if (data != -1){
            if (block.getType() == material && block.getData() == data){
            	return true;
                               
            }
        }else{
            if (block.getType() == material){
            	return true;
            }
        }
        
        return false;
    }
	
	/**
	 * Pitch is negative when looking up, so -30 passes here and in isLookingLessUp, while -10
	 * passes only isLookingLessUp.
	 */
	static boolean isLookingUp(Player p){
		
		if(p.getLocation().getPitch() < -20){
			return true;
		}
		
		return false;
	}
	
	static boolean isLookingLessUp(Player p){
		
		if(p.getLocation().getPitch() < -8){
			return true;
		}
		
		return false;
	}
	
	static boolean isLookingDown(Player p){
		
		if(p.getLocation().getPitch() < 17){
			return true;
		}
		
		return false;
	}
	
	/**
	 * Probes the block the configured distance below the feet. slide selects the slide
	 * distance, otherwise the crawl distance. A missing key always yields false.
	 */
	static boolean isOnGroundEnough(Player p, boolean slide){
		
		
		if(slide) {
		
			if(API.getD("Slide_Enough_On_Ground") != null) {
				// A distance of 0.5 from y 64.0 probes y 63.5, the block at y 63. The separate AIR
				// test is needed because isSolid accepts every material except water and lava.
				Block under = p.getLocation().subtract(0, API.getD("Slide_Enough_On_Ground"), 0).getBlock();
				if(under.getType() != Material.AIR && isSolid(under.getType())) {
					return true;
				}
			}
			
		}else{
			
			if(API.getD("Crawl_Enough_On_Ground") != null) {
				Block under = p.getLocation().subtract(0, API.getD("Crawl_Enough_On_Ground"), 0).getBlock();
				if(under.getType() != Material.AIR && isSolid(under.getType())) {
					return true;
				}
			}
			
		}
		
		return false;
	}
	
	/**
	 * True for any material except water and lava, air included; on versions not listed below, the
	 * stationary forms are excluded as well.
	 */
	static boolean isSolid(Material mat) {
		
		if(mat != Material.WATER && mat != Material.LAVA) {
			
			// Returning here first keeps the valueOf lookups below, which throw
			// IllegalArgumentException for a name the running Material enum lacks, to the versions
			// not listed. Needs version to have been set by setupVer.
			if(version.equals("v1_13_R1") || version.equals("v1_13_R2") || version.equals("v1_14_R1") || version.equals("v1_15_R1") || version.equals("v1_16_R1") || version.equals("v1_16_R2") || version.equals("v1_16_R3") || version.equals("v1_17_R1") || version.equals("v1_18_R1")) {
				return true;
			}
			
			if(mat != Material.valueOf("STATIONARY_WATER") && mat != Material.valueOf("STATIONARY_LAVA")) {
				return true;
			}else{
				return false;
			}
			
		}
		
		return false;
	}
	
	/**
	 * Clears slide state, starts the slide cooldown from now, shows the name tag again and removes
	 * all of the player's fake blocks.
	 */
	static void endSlide(Player p, SMPlayer sm) {
		
		p.setSprinting(false);
		
		sm.setStartedSlide(-1L);
		sm.setSliding(false);
		sm.setCanSlide(false);
		sm.setSlideCooldown(true);
		sm.setSlideCooldownLong(System.currentTimeMillis());
		
		p.setGliding(false);
		
		hideNameTag(p, false);
		restoreFakeBlocks(p, true);
		
		if(slideStartLoc.get(p) != null) {
			slideStartLoc.remove(p);
		}
		
		// If anything other than air sits 1.3 blocks above the feet, the player is switched to
		// crawling and kept gliding instead of standing up into it.
		if(p.getLocation().add(0,1.3,0).getBlock().getType() != Material.AIR) {
			sm.setCrawling(true);
			p.setGliding(true);
		}
		
	}
	
	static void endCrawl(Player p, SMPlayer sm) {
		
		// While the block 1.3 above the feet is not air nothing happens and the player stays
		// crawling; otherwise the crawl ends, its cooldown starts and fake blocks are removed.
		if(p.getLocation().add(0,1.3,0).getBlock().getType() == Material.AIR) {
			
        	p.setGliding(false);
        	
        	sm.setCrawling(false);
        	
        	hideNameTag(p, false);
        	
        	sm.setCrawlCooldownLong(System.currentTimeMillis());
        	sm.setCrawlCooldown(true);
        	restoreFakeBlocks(p, true);
            
        }
		
	}
	
	static void startRunnable() {
		
		// The period is in ticks, 15 unless Elytra_Check_Interval is set, and is read once here,
		// so a reload does not change a running timer.
		int time = 15;
		
		if(getI("Elytra_Check_Interval") != null) {
			time = getI("Elytra_Check_Interval");
		}
        
		new BukkitRunnable() {
            @Override
            public void run() {
            	
            	for(Player p : Bukkit.getOnlinePlayers()) {
            		
            		SMPlayer sm = getSMPlayer(p);
            		
            		// Only players crawling or sliding while wearing an elytra are checked, and
            		// one who loses ground support has the crawl or slide ended.
            		if(!sm.isCrawling() && !sm.isSliding()) {
            			continue;
            		}
            		
            		if(p.getInventory().getChestplate() == null) {
            			continue;
            		}
            		
        			if(p.getInventory().getChestplate().getType() != Material.ELYTRA) {
        				continue;
        			}
            		
            		
        			// The crawl check runs before the slide check, so a crawl that endSlide starts
        			// in this pass is first checked on the next run.
        			if(sm.isCrawling() && !isOnGroundEnough(p, false)) {
            			endCrawl(p, sm);
            		}
            		
            		if(sm.isSliding() && !isOnGroundEnough(p, true)) {
            			endSlide(p, sm);
            		}
            		
            	}
            	
            }
            
        }.runTaskTimer(getPlugin(), 0, time);
		
	}
	
	static void savePlayerFile(Player player) {
		
		// Only when Use_Toggle is true: writes the player's toggled features under the key toggled
		// in data/<uuid>.yml inside the plugin folder. Any failure is printed and the save is
		// skipped.
		if(getB("Use_Toggle") != null && getB("Use_Toggle")) {
		
			SMPlayer sm = getSMPlayer(player);
		
			File file = new File(API.getPlugin().getDataFolder() + "/data/"+player.getUniqueId()+".yml");
			
			if(!file.exists()) {
				// createNewFile throws an IOException when the data folder does not exist; the
				// catch turns that into a skipped save.
				try {
					file.createNewFile();
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
			}
			
			YamlConfiguration playerFile = new YamlConfiguration();
			
			// Loading before setting keeps any other keys already in the file when it is saved
			// back.
			try {
				playerFile.load(file);
			} catch (IOException | InvalidConfigurationException e) {
				e.printStackTrace();
				return;
			}
				
			
			playerFile.set("toggled", sm.getToggledFeatures());
			
			
			try {
				playerFile.save(file);
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
		
		}
		
	}
	
	static void loadPlayerFile(Player player) {
		
		// Copies toggled back into the player's SMPlayer when Use_Toggle is true and the file
		// exists.
		if(getB("Use_Toggle") != null && getB("Use_Toggle")) {
		
			SMPlayer sm = getSMPlayer(player);
		
			File file = new File(API.getPlugin().getDataFolder() + "/data/"+player.getUniqueId()+".yml");
			
			if(!file.exists()) {
				return;
			}else{
				
				YamlConfiguration playerFile = new YamlConfiguration();
				
				try {
					playerFile.load(file);
				} catch (IOException | InvalidConfigurationException e) {
					e.printStackTrace();
					return;
				}
					
				if(playerFile.getString("toggled") != null) {
					sm.setToggledFeatures(playerFile.getString("toggled"));
				}
				
				
				// The file is deleted after reading, so each save is consumed by one load; a
				// second load with no save in between finds no file and leaves the toggles as they
				// are.
				file.delete();
				
				return;
				
			}
		
		}
		
	}
	
	static void toggleMessage(Player player) {
		
		// Each Toggle_Message line has & turned into the color marker. Text between the first (
		// and the last ) becomes a click command: &aCrawl (crawl) shows a colored Crawl that runs
		// /sm togglefeature crawl when clicked.
		if(getB("Use_Toggle") != null && getB("Use_Toggle")) {
			if(getL("Toggle_Message") != null) {
				
				for(String s : getL("Toggle_Message")) {
					
					String msg = s.replaceAll("&", "\u00A7");
					
					if(msg.contains("(") && msg.contains(")")) {
						
						// If the last ) comes before the first (, the start index passes the end
						// index and substring throws StringIndexOutOfBoundsException.
						String command = msg.substring(msg.indexOf("(")+1, msg.lastIndexOf(")"));
						
						msg = msg.replace("("+command+")", "");
						
						player.spigot().sendMessage(toggleFeatureText(msg, command));
						continue;
					}
					
					player.sendMessage(msg);
					
				}
				
			}
		}
		
	}
	
	static TextComponent toggleFeatureText(String message, String command){
		TextComponent text = new TextComponent(message);
	    text.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/sm togglefeature " + command));
	    return text;
		
	}
	
	static void restoreFakeBlocks(Player player, boolean onCommand) {
		
		// With onCommand true, every stand of the player is removed; otherwise only stands in the
		// player's world more than 2 blocks away. Each removal deletes the stand's passenger,
		// writes the block's current state back to the world, and drops the location from
		// alreadyHasFake.
		if(fakeBlockStands.get(player) == null || fakeBlockStands.get(player).isEmpty() || fakeBlockStands.get(player).size() <= 0) {
			return;
		}
		
		if(onCommand) {
			
			// The iterator's remove lets the list shrink while it is walked without a
			// ConcurrentModificationException.
			Iterator<ArmorStand> iter = fakeBlockStands.get(player).iterator();
			
			while(iter.hasNext()) {
				
				ArmorStand stand = iter.next();
				
				Entity sand = API.getNMS().getPassenger(stand);
				
				if(sand != null) sand.remove();
				
				stand.getLocation().getBlock().getState().update(true);
				
				if(alreadyHasFake.contains(stand.getLocation())) {
					alreadyHasFake.remove(stand.getLocation());
				}
				
				iter.remove();
				stand.remove();
				
			}
			
		}else{
			
			Iterator<ArmorStand> iter = fakeBlockStands.get(player).iterator();
			
			while(iter.hasNext()) {
				
				ArmorStand stand = iter.next();
				
				// Stands in other worlds are kept, because Location.distance throws for locations
				// in different worlds.
				if(player.getWorld().equals(stand.getWorld())) {
					if(player.getLocation().distance(stand.getLocation()) > 2) {
						
						Entity sand = API.getNMS().getPassenger(stand);
						
						if(sand != null) sand.remove();
						
						stand.getLocation().getBlock().getState().update(true);
						
						if(alreadyHasFake.contains(stand.getLocation())) {
							alreadyHasFake.remove(stand.getLocation());
						}
						
						iter.remove();
						stand.remove();
						
					}
				}
				
			}
			
		}
		
	}
	
	static void shutDownRestoreFakeBlocks() {
		
		// Removes each online player's stands and passengers and rewrites their blocks. Unlike
		// restoreFakeBlocks, it leaves the lists in fakeBlockStands and alreadyHasFake as they
		// are.
		for(Player player : Bukkit.getOnlinePlayers()){
			if(fakeBlockStands.get(player) == null || fakeBlockStands.get(player).isEmpty() || fakeBlockStands.get(player).size() <= 0) {
				continue;
			}
			
			for(ArmorStand stand : fakeBlockStands.get(player)) {
				
				Entity sand = API.getNMS().getPassenger(stand);
				
				if(sand != null) sand.remove();
				
				stand.getLocation().getBlock().getState().update(true);
				stand.remove();
				
			}
			
		}
		
	}
	
	static boolean isTransparent(Block b) {
		
		if(b.getType().isTransparent()) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Because isSolid is false only for water and lava, this returns false when none of the four
	 * side blocks is liquid. It returns true when the feet block is liquid and so is the block
	 * above or below; feet and head in water with water on one side give true.
	 */
	static boolean canSwim(Player p) {
		
		Block feet = p.getLocation().getBlock();
		Block east = feet.getLocation().add(1, 0, 0).getBlock();
		Block west = feet.getLocation().add(-1, 0, 0).getBlock();
		Block south = feet.getLocation().add(0, 0, 1).getBlock();
		Block north = feet.getLocation().add(0, 0,-1).getBlock();
		
		if(isSolid(east.getType()) && isSolid(west.getType()) && isSolid(south.getType()) && isSolid(north.getType())) {
			return false;
		}
		
		Block top = feet.getLocation().add(0, 1, 0).getBlock();
		Block bottom = feet.getLocation().subtract(0, 1, 0).getBlock();
		
		if(!isSolid(feet.getType()) && (!isSolid(top.getType()) || !isSolid(bottom.getType()))) {
			return true;
		}

		return false;
		
	}
	
	static boolean disabledWorldForFeature(String feature, Player player) {
		// The key is the feature plus _Disabled_World. World names compare ignoring case, and a
		// missing list means the feature is allowed everywhere.
		if(getL(feature +"_Disabled_World") != null) {
			for(String worldname : getL(feature +"_Disabled_World")) {
				if(player.getWorld().getName().equalsIgnoreCase(worldname)) {
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Probes points 1, 2, and so on up to range blocks along the look direction, starting 0.1
	 * below the eyes, and returns the first non-air block. With range below 1 the loop never runs
	 * and null is returned.
	 */
	static Block getTargetBlock(Player p, int range){
		Location loc = p.getEyeLocation().subtract(0, 0.1, 0);
		Vector dir = loc.getDirection();
		double step = 1;
		Location lastLoc = loc;
		for(double i = step; i <= range; i += step) {
			dir.multiply(i);
			loc.add(dir);
			if(loc.getBlock() != null && loc.getBlock().getType() != Material.AIR){
				if(range == range)
					return loc.getBlock();
				return lastLoc.getBlock();
			}else if(i >= range){
				return lastLoc.getBlock();
			}else{
				lastLoc = loc;
				// Subtracting and normalizing put loc back at the origin and dir back to unit
				// length, so the next multiply by i lands i blocks out.
				loc.subtract(dir);
				dir.normalize();
			}
		}
		return null;
	}
	
	static boolean continueFeatureWorldGuard(Location loc, String feature) {
		if(Bukkit.getPluginManager().isPluginEnabled("SurvivalMechanicsFlagAddon") && loc != null) {
			
		}
		
		return true;
	}
	
	public static String changeVariables(Player p, String message) {
		
		// Without PlaceholderAPI enabled, the message is returned unchanged.
		if(Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
			message = PlaceholderAPI.setPlaceholders(p, message);
		}
		
		return message;
		
	}
	
	/** A chat component's JSON for the text, with quotes and backslashes escaped. */
	public static String jsonText(String text) {
		// Backslashes are doubled before quotes are escaped, so the backslashes added for quotes
		// are not doubled again: a"b\c becomes {"text": "a\"b\\c"}.
		return "{\"text\": \"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
	}
	
}
