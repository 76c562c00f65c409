// Stand-in for the Bukkit API, which no reachable registry serves: only what the plug-in calls.
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), BEDROCK(7), WATER(8), STATIONARY_WATER(9), LAVA(10), STATIONARY_LAVA(11),
	TNT(46), BEACON(138), WATER_BUCKET(326), LAVA_BUCKET(327), MILK_BUCKET(335), POTION(373),
	EYE_OF_ENDER(381), MONSTER_EGG(383);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	/** The numeric id of the block or item. */
	public int getId() {
		return id;
	}
}
