package me.DeeCaaD.SurvivalMechanics;

import java.io.File;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Writes the default config.yml and the data folder, then sorts each top-level key of config.yml
 * into the API value map of its type.
 */
public class CreateAndFill {

	/**
	 * saveDefaultConfig leaves an existing config.yml as it is, and mkdirs does nothing when the
	 * data folder already exists.
	 */
	static void create() {
		API.getPlugin().saveDefaultConfig();
		new File(API.getPlugin().getDataFolder(), "data").mkdirs();
		
		YamlConfiguration config = YamlConfiguration.loadConfiguration(new File(API.getPlugin().getDataFolder(), "config.yml"));
		
		// Only top-level keys are read, and a nested section matches no branch and is skipped.
		// Integers are stored as doubles.
		for(String key : config.getKeys(false)) {
			Object value = config.get(key);
			if(value instanceof String) {
				API.stringValues.put(key, (String) value);
			}else if(value instanceof Number) {
				API.doubleValues.put(key, ((Number) value).doubleValue());
			}else if(value instanceof Boolean) {
				API.booleanValues.put(key, (Boolean) value);
			}else if(value instanceof List) {
				API.listValues.put(key, config.getStringList(key));
			}
		}
	}
}
