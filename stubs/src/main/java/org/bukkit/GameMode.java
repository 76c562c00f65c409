// Stand-in for the Bukkit API, which no reachable registry serves: only what the plug-in calls.
package org.bukkit;

public enum GameMode {
	SURVIVAL, CREATIVE
}
