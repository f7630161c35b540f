// Stand-in server's scoreboard with its teams.
package standin;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.OfflinePlayer;
import org.bukkit.scoreboard.NameTagVisibility;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class SBoard implements Scoreboard {
	private final Map<String, Team> teams = new HashMap<String, Team>();

	public Team getTeam(String name) {
		return teams.get(name);
	}

	/**
	 * An existing name is silently replaced, where Bukkit throws IllegalArgumentException.
	 */
	public Team registerNewTeam(String name) {
		Team team = new STeam(name);
		teams.put(name, team);
		return team;
	}

	public Team getPlayerTeam(OfflinePlayer player) {
		for(Team team : teams.values()) {
			if(((STeam) team).members.contains(player.getName())) {
				return team;
			}
		}
		return null;
	}

	class STeam implements Team {
		private final String name;
		final Set<String> members = new HashSet<String>();
		private NameTagVisibility visibility = NameTagVisibility.ALWAYS;

		STeam(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		/**
		 * Ignored here, while Bukkit stores the flag.
		 */
		public void setAllowFriendlyFire(boolean enabled) {
		}

		public void setNameTagVisibility(NameTagVisibility visibility) {
			this.visibility = visibility;
		}

		public NameTagVisibility getNameTagVisibility() {
			return visibility;
		}

		public void addPlayer(OfflinePlayer player) {
			for(Team team : teams.values()) {
				((STeam) team).members.remove(player.getName());
			}
			members.add(player.getName());
		}

		public void unregister() {
			teams.remove(name);
		}
	}
}
