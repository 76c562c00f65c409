// Stand-in for the Bukkit API, which no reachable registry serves: only what the plug-in calls.
package org.bukkit.event.player;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public class PlayerBucketEmptyEvent extends PlayerEvent {
	private final Material bucket;

	public PlayerBucketEmptyEvent(Player player, Material bucket) {
		super(player);
		this.bucket = bucket;
	}

	/** The bucket being emptied, such as WATER_BUCKET. */
	public Material getBucket() {
		return bucket;
	}
}
