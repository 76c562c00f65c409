// Stand-in for the Bukkit API, which no reachable registry serves: only what the plug-in calls.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class Player extends HumanEntity {
	private final String name;
	private boolean flying;
	private ItemStack itemInHand = new ItemStack(Material.AIR);
	private final List<String> messages = new ArrayList<>();

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public boolean isFlying() {
		return flying;
	}

	public void setFlying(boolean flying) {
		this.flying = flying;
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	public void setItemInHand(ItemStack item) {
		itemInHand = item;
	}

	public void sendMessage(String message) {
		messages.add(message);
	}

	/** The messages sent to this player, oldest first, until cleared. */
	public List<String> getMessages() {
		return messages;
	}
}
