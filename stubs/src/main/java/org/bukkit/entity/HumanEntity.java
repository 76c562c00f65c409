// Stand-in for the Bukkit API, which no reachable registry serves: only what the plug-in calls.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.GameMode;

public class HumanEntity extends Entity {
	private GameMode gameMode = GameMode.SURVIVAL;
	private final Set<String> permissions = new HashSet<>();
	private final List<String> messages = new ArrayList<>();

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

	public void sendMessage(String message) {
		messages.add(message);
	}

	/** The messages sent to this player, oldest first, until cleared. */
	public List<String> getMessages() {
		return messages;
	}
}
