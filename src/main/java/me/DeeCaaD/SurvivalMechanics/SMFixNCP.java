package me.DeeCaaD.SurvivalMechanics;

import fr.neatmonster.nocheatplus.checks.CheckType;
import fr.neatmonster.nocheatplus.checks.access.IViolationInfo;
import fr.neatmonster.nocheatplus.hooks.NCPHook;

import org.bukkit.entity.Player;

/**
 * Cancels NoCheatPlus moving violations of crawling or sliding players. API.enablingStuff loads
 * it by name, so only this class links against NoCheatPlus.
 */
public class SMFixNCP implements NCPHook {
	
	@Override
	public String getHookName() {
		return "SurvivalMechanics";
	}
	
	@Override
	public String getHookVersion() {
		// Reports the plug-in's own version from plugin.yml.
		return API.getPlugin().getDescription().getVersion();
	}
	
	@Override
	public boolean onCheckFailure(CheckType checkType, Player player, IViolationInfo info) {
		SMPlayer sm = API.getSMPlayer(player);
		// Returning true cancels the violation, for every check type, while crawling or sliding.
		return sm.isCrawling() || sm.isSliding();
	}
	
}
