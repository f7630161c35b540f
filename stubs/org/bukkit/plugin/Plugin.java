// Stand-in for the Bukkit API's plug-in.
package org.bukkit.plugin;

import java.io.File;

public interface Plugin {
	File getDataFolder();

	PluginDescriptionFile getDescription();

	void saveDefaultConfig();
}
