// Stand-in for the Bukkit API, which no reachable registry serves: only what the plug-in calls.
package org.bukkit;

public enum ChatColor {
	AQUA('b'), DARK_RED('4'), RED('c'), WHITE('f');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	/** The colour code a chat message carries, such as §b. */
	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
