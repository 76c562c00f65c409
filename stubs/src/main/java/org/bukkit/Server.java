// Stand-in for the Bukkit API, which no reachable registry serves: only what the plug-in calls.
package org.bukkit;

import java.io.File;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Server {
	private final PluginManager pluginManager;
	private final Map<String, Player> players = new LinkedHashMap<>();

	/** A running server whose plug-ins keep their data folders in pluginsFolder. */
	public Server(File pluginsFolder) {
		pluginManager = new PluginManager(this, pluginsFolder);
		Bukkit.setServer(this);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	/** The player joins: in Survival, on the ground, with no permissions and an empty hand. */
	public Player join(String name) {
		Player player = new Player(name);
		players.put(name, player);
		return player;
	}

	/** The online player of that name, or null. */
	public Player getPlayer(String name) {
		return players.get(name);
	}
}
