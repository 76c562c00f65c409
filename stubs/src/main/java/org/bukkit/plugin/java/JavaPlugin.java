// Stand-in for the Bukkit API, which no reachable registry serves: only what the plug-in calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
	private PluginDescriptionFile description;
	private Server server;
	private File configFile;
	private URL defaults;
	private FileConfiguration config;

	/** Called by the PluginManager that loads the plug-in, before onEnable(). */
	public final void init(PluginDescriptionFile description, Server server, File dataFolder,
			URL defaults) {
		this.description = description;
		this.server = server;
		this.configFile = new File(dataFolder, "config.yml");
		this.defaults = defaults;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Server getServer() {
		return server;
	}

	/** config.yml of the data folder, with the config.yml in the plug-in as its defaults. */
	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration(configFile, defaults);
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			Logger.getLogger("Minecraft").severe("Could not save " + configFile + ": " + e);
		}
	}
}
