// Stand-in for the Bukkit API, which no reachable registry serves: only what the plug-in calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A YAML file's top-level keys, over a second set of keys as defaults. */
public class FileConfiguration {
	public static class Options {
		private boolean copyDefaults;

		/** Whether save() writes every default key that the file lacks. */
		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}
	}

	private final Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private final Options options = new Options();

	/** Reads the file, if there is one, and the defaults, if given. */
	public FileConfiguration(File file, URL defaultsFile) {
		try {
			if (defaultsFile != null) {
				try (InputStream in = defaultsFile.openStream()) {
					read(in, defaults);
				}
			}
			if (file.isFile()) {
				try (InputStream in = Files.newInputStream(file.toPath())) {
					read(in, values);
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static void read(InputStream in, Map<String, Object> into) {
		Map<String, Object> yml = new Yaml().load(in);
		if (yml != null) {
			into.putAll(yml);
		}
	}

	public Options options() {
		return options;
	}

	/** The file's boolean at key, else the defaults', else false. */
	public boolean getBoolean(String key) {
		if (values.get(key) instanceof Boolean value) {
			return value;
		}
		return defaults.get(key) instanceof Boolean value && value;
	}

	public void save(File file) throws IOException {
		if (options.copyDefaults) {
			defaults.forEach(values::putIfAbsent);
		}
		DumperOptions style = new DumperOptions();
		style.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Files.createDirectories(file.getParentFile().toPath());
		Files.writeString(file.toPath(), new Yaml(style).dump(values));
	}
}
