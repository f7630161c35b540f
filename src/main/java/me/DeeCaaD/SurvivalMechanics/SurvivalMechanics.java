/*
 * Runs the plug-in's life cycle. On enable it stores itself in API and checks the server revision,
 * then three more checks, and disables itself if any of them fails. Otherwise it runs the
 * creation, enabling and runnable steps. On disable it restores fake blocks and saves the online
 * players. Commands go to API helpers, except the feature toggle, which is done here.
 */
package me.DeeCaaD.SurvivalMechanics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class SurvivalMechanics extends JavaPlugin {
	
	@Override
	public void onEnable() {
		
		API.plugin = this;
		
		// On failure nothing else is set up; EnableTest expects the console to answer sm with
		// Unknown command afterwards.
		if(!API.setupVer()) {
			API.noRightVers();
			getServer().getPluginManager().disablePlugin(this);
			return;
		}
		
		if(API.leakBan() || API.nonceBan() || API.versionBan()) {
			getServer().getPluginManager().disablePlugin(this);
			return;
		}
		
		API.leakMessage = API.leakMessageOnly();
		
		CreateAndFill.create();
		API.enablingStuff();
		API.startRunnable();
		
	}
	
	@Override
	public void onDisable() {
		
		// Only players still online are saved here.
		API.shutDownRestoreFakeBlocks();
		
		for(Player p : Bukkit.getOnlinePlayers()) {
			API.savePlayerFile(p);
		}
		
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(args.length == 0) {
			API.infoFromPlugin(sender);
			return true;
		}
		
		if(args[0].equalsIgnoreCase("reload")) {
			API.reloadConfigurations(sender);
			return true;
		}
		
		// From the console, toggle and togglefeature fall through to the info reply at the end.
		if(sender instanceof Player && args[0].equalsIgnoreCase("toggle")) {
			API.toggleMessage((Player) sender);
			return true;
		}
		
		// getB is checked for null before it is unboxed, so a missing or false Use_Toggle also
		// ends in the info reply.
		if(sender instanceof Player && args[0].equalsIgnoreCase("togglefeature") && API.getB("Use_Toggle") != null && API.getB("Use_Toggle")) {
			
			Player p = (Player) sender;
			
			if(args.length < 2) {
				API.toggleMessage(p);
				return true;
			}
			
			SMPlayer sm = API.getSMPlayer(p);
			String id = args[1].toLowerCase();
			
			// The off features are one comma-joined string. Splitting an empty string gives [""],
			// which remove("") drops. Example: "crawl" with id "slide" becomes "crawl,slide".
			List<String> off = new ArrayList<String>(Arrays.asList(sm.getToggledFeatures().split(",")));
			off.remove("");
			
			String message = "Feature_On_Message";
			
			// A false remove means the id was not off, so it is added and the off message is
			// chosen.
			if(!off.remove(id)) {
				off.add(id);
				message = "Feature_Off_Message";
			}
			
			sm.setToggledFeatures(String.join(",", off));
			
			if(API.getS(message) != null) {
				API.getNMS().actionBarMessage(p, API.getS(message).replace("%feature%", id));
			}
			
			return true;
		}
		
		API.infoFromPlugin(sender);
		return true;
		
	}
	
}
