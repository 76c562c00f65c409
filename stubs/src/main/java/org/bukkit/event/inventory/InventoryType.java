// Stand-in for the Bukkit API, which no reachable registry serves: only what the plug-in calls.
package org.bukkit.event.inventory;

public enum InventoryType {
	CHEST, CRAFTING, WORKBENCH, DISPENSER, FURNACE, ENCHANTING, ENDER_CHEST, BREWING, ANVIL, BEACON,
	MERCHANT, HOPPER
}
