// Stand-in for the Bukkit API's scoreboard.
package org.bukkit.scoreboard;

import org.bukkit.OfflinePlayer;

public interface Scoreboard {
	Team getTeam(String name);

	Team registerNewTeam(String name);

	Team getPlayerTeam(OfflinePlayer player);
}
