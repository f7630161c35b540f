// Stand-in for the Bukkit API's scoreboard team.
package org.bukkit.scoreboard;

import org.bukkit.OfflinePlayer;

public interface Team {
	String getName();

	void setAllowFriendlyFire(boolean enabled);

	void setNameTagVisibility(NameTagVisibility visibility);

	NameTagVisibility getNameTagVisibility();

	void addPlayer(OfflinePlayer player);

	void unregister();
}
