// Stand-in for the Bukkit API's name tag visibility.
package org.bukkit.scoreboard;

public enum NameTagVisibility {
	ALWAYS, NEVER
}
