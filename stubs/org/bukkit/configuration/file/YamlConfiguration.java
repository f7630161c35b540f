// Stand-in for the Bukkit API's YAML file configuration, flat keys only, over SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration {
	private Map<String, Object> values = new LinkedHashMap<String, Object>();

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			config.load(file);
		} catch(IOException | InvalidConfigurationException e) {
			e.printStackTrace();
		}
		return config;
	}

	public void load(File file) throws IOException, InvalidConfigurationException {
		try(InputStream in = new FileInputStream(file)) {
			Map<String, Object> read = new Yaml().load(in);
			values = read == null ? new LinkedHashMap<String, Object>() : read;
		} catch(YAMLException | ClassCastException e) {
			throw new InvalidConfigurationException(e);
		}
	}

	public void save(File file) throws IOException {
		try(Writer out = new FileWriter(file)) {
			new Yaml().dump(values, out);
		}
	}

	/**
	 * deep is ignored: only top-level keys are returned, while Bukkit's deep call also lists
	 * nested paths.
	 */
	public Set<String> getKeys(boolean deep) {
		return values.keySet();
	}

	/**
	 * Looks up the literal key; Bukkit resolves dotted paths into nested sections.
	 */
	public Object get(String path) {
		return values.get(path);
	}

	public String getString(String path) {
		return values.get(path) == null ? null : values.get(path).toString();
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		if(values.get(path) instanceof List) {
			for(Object o : (List<?>) values.get(path)) {
				// Every item becomes a string, null as "null"; Bukkit keeps only strings and
				// primitive wrappers.
				list.add(String.valueOf(o));
			}
		}
		return list;
	}

	public void set(String path, Object value) {
		values.put(path, value);
	}
}
