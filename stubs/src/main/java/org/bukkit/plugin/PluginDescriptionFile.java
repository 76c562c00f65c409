// Stand-in for the Bukkit API, which no reachable registry serves: only what the plug-in calls.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** What a plug-in's plugin.yml says of it. */
public class PluginDescriptionFile {
	private final String name;
	private final String version;
	private final String main;

	public PluginDescriptionFile(InputStream pluginYml) {
		Map<String, Object> yml = new Yaml().load(pluginYml);
		name = required(yml, "name");
		version = required(yml, "version");
		main = required(yml, "main");
	}

	private static String required(Map<String, Object> yml, String key) {
		if (yml == null || yml.get(key) == null) {
			throw new IllegalArgumentException("plugin.yml has no " + key);
		}
		return yml.get(key).toString();
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}

	public String getMain() {
		return main;
	}
}
