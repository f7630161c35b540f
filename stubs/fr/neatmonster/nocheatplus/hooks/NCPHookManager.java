// Stand-in for NoCheatPlus's hook registry; the stand-in server asks its hooks on each `ncp` line.
package fr.neatmonster.nocheatplus.hooks;

import java.util.ArrayList;
import java.util.List;

import fr.neatmonster.nocheatplus.checks.CheckType;

public final class NCPHookManager {
	public static final List<NCPHook> hooks = new ArrayList<NCPHook>();

	public static Integer addHook(CheckType checkType, NCPHook hook) {
		// checkType is ignored; NoCheatPlus keeps hooks per check type.
		hooks.add(hook);
		return hooks.size();
	}
}
