// Stand-in for the Bukkit API, which no reachable registry serves: only what the plug-in calls.
package org.bukkit;

public final class Bukkit {
	private static Server server;

	private Bukkit() {
	}

	/** The running server: the one made last. */
	public static Server getServer() {
		return server;
	}

	static void setServer(Server running) {
		server = running;
	}
}
