// Stand-in for the Bukkit API, which no reachable registry serves: only what the plug-in calls.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.GameMode;

public class HumanEntity extends Entity {
	private GameMode gameMode = GameMode.SURVIVAL;
	private final Set<String> permissions = new HashSet<>();

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	/** True only for a permission granted with addPermission. */
	public boolean hasPermission(String name) {
		return permissions.contains(name);
	}

	public void addPermission(String name) {
		permissions.add(name);
	}
}
