/*
 * Cancels actions by creative-mode players when the matching boolean in the plugin config is
 * false, and sends each such player a coloured chat notice. The actions covered are
 * player-on-player attacks, item drops, clicks in container screens, placing certain blocks,
 * emptying water or lava buckets and using spawn eggs, plus golem and wither building. onEnable
 * registers the plugin as its own listener and merges default settings, so it must run before any
 * handler can fire. Each handler reads its key from getConfig() when the event arrives rather than
 * caching it. Every player handler first lets a holder of its CC.*bypass permission through.
 */
package com.gmail.btincher99;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Acts as both the plugin entry point and the event listener, which is why onEnable passes this
 * twice to registerEvents.
 */
public class controlledcreative extends JavaPlugin implements Listener {
	/**
	 * Shared server logger, used here only for the enable and disable messages.
	 */
	public final Logger logger = Logger.getLogger("Minecraft");

	/**
	 * Called by the server when the plugin is unloaded; it only logs the name from the plugin
	 * description.
	 */
	public void onDisable() {
		PluginDescriptionFile pdfFile = this.getDescription();
		this.logger.info(pdfFile.getName() + " Has been disabled");
	}

	public void onEnable() {

		PluginDescriptionFile pdfFile = this.getDescription();
		this.logger.info(pdfFile.getName() + " Version "
				+ pdfFile.getVersion() + " Has been enabled");
		PluginManager pm = getServer().getPluginManager();

		// EVENTS
		pm.registerEvents(this, this);
		// copyDefaults(true) adds any keys missing from the on-disk config using the defaults
		// bundled with the plugin, and saveConfig writes the merged result. A key absent from both
		// makes getBoolean return false, which blocks that action.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}

	/**
	 * Receives every damage event but acts only when a player directly damages another player
	 * while in creative mode. HIGHEST priority runs it after lower-priority listeners, so its
	 * cancel is close to the final word.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onAttackEvent(EntityDamageEvent event) {
		Entity entity = event.getEntity();
		if (entity instanceof Player) {
			if (event instanceof EntityDamageByEntityEvent) {
				EntityDamageByEntityEvent byEntity = (EntityDamageByEntityEvent) event;
				if (byEntity.getDamager() instanceof Player) {
					Player damager = (Player) byEntity.getDamager();
					if (damager.getGameMode() == GameMode.CREATIVE) {
						if (!damager.hasPermission("CC.attackbypass")) {
							boolean cattack = getConfig().getBoolean(
									"Allow-Creative-PvP");
							// The flying rule is read only when creative PvP is allowed. With
							// Allow-Creative-PvP true and Allow-Flying-PvP false, a grounded
							// creative player can hit others, but the hit is cancelled while
							// damager.isFlying() is true. With Allow-Creative-PvP false, the
							// flying key is never consulted.
							if (!cattack) {
								event.setCancelled(true);
								damager.sendMessage(ChatColor.AQUA
										+ "[Controlled Creative] "
										+ ChatColor.DARK_RED
										+ "You cannot attack while in Creative!");

							} else if (damager.isFlying()) {
								if (!damager.hasPermission("CC.attackbypass")) {
									boolean fattack = getConfig().getBoolean(
											"Allow-Flying-PvP");
									if (!fattack) {
										event.setCancelled(true);
										damager.sendMessage(ChatColor.AQUA
												+ "[Controlled Creative] "
												+ ChatColor.DARK_RED
												+ "You cannot attack while flying!");

									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Cancelling the drop keeps the item in the creative player's inventory. The permission is
	 * checked before the game mode, so bypassing players skip the config lookup.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void ItemDrop(PlayerDropItemEvent event) {
		Player player = event.getPlayer();
		if (!player.hasPermission("CC.dropbypass")) {
			if (player.getGameMode() == GameMode.CREATIVE) {
				boolean drop = getConfig().getBoolean("Allow-Item-Drop");
				if (!drop) {
					event.getItemDrop().getItemStack().getType();
					event.setCancelled(true);
					player.sendMessage(ChatColor.AQUA
							+ "[Controlled Creative] " + ChatColor.DARK_RED
							+ "You cannot drop items while in Creative!");
				}
			}
		}
	}

	/**
	 * Fires for each click in an open inventory view. The type of the top inventory picks the
	 * config key, and inventory types with no branch below pass unchanged.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void chestInteract(InventoryClickEvent event) {
		HumanEntity player = event.getWhoClicked();
		// getWhoClicked returns a HumanEntity; only players are checked.
		if (player instanceof Player) {
			if (!(player.hasPermission("CC.interactbypass"))) {
				if (player.getGameMode() == GameMode.CREATIVE) {

					// getInventory() is the top inventory of the view, so a click in the player's
					// own slots below an open chest is still cancelled.
					if (event.getInventory().getType() == InventoryType.CHEST) {
						boolean chest = getConfig().getBoolean(
								"Allow-Chest-Interact");
						if (!chest) {
							event.setCancelled(true);
							player.sendMessage(ChatColor.AQUA
									+ "[Controlled Creative] "
									+ ChatColor.DARK_RED
									+ "You cannot use chests while in Creative!");

						}
						
					} else if (event.getInventory().getType() == InventoryType.CRAFTING) {
						// CRAFTING is the type of the small grid shown with a player's own
						// inventory, so Allow-Crafting false also cancels clicks there. WORKBENCH,
						// below, is the crafting table, and it shares the same key and message.
						boolean craft = getConfig().getBoolean("Allow-Crafting");
						if (!craft) {
							event.setCancelled(true);
							player.sendMessage(ChatColor.AQUA
									+ "[Controlled Creative] " + ChatColor.DARK_RED
									+ "You cannot use crafting tables while in Creative!");
							
						}
					}else if (event.getInventory().getType() == InventoryType.WORKBENCH) {
						boolean craft = getConfig().getBoolean("Allow-Crafting");
						if (!craft) {
							event.setCancelled(true);
							player.sendMessage(ChatColor.AQUA
									+ "[Controlled Creative] " + ChatColor.DARK_RED
									+ "You cannot use crafting tables while in Creative!");
							
						}
					}else if (event.getInventory().getType() == InventoryType.DISPENSER) {
						boolean dispenser = getConfig().getBoolean("Allow-Dispenser-Interact");
						if (!dispenser) {
							event.setCancelled(true);
							player.sendMessage(ChatColor.AQUA
									+ "[Controlled Creative] " + ChatColor.DARK_RED
									+ "You cannot use dispensers while in Creative!");
							
						}
					} else if (event.getInventory().getType() == InventoryType.FURNACE) {
						boolean furnace = getConfig().getBoolean("Allow-Furnace-Interact");
						if (!furnace) {
							event.setCancelled(true);
							player.sendMessage(ChatColor.AQUA
									+ "[Controlled Creative] " + ChatColor.DARK_RED
									+ "You cannot use furnaces while in Creative!");
							
						}
					}else if (event.getInventory().getType() == InventoryType.ENCHANTING) {
						boolean enchant = getConfig().getBoolean("Allow-Enchanting");
						if (!enchant) {
							event.setCancelled(true);
							player.sendMessage(ChatColor.AQUA
									+ "[Controlled Creative] " + ChatColor.DARK_RED
									+ "You cannot use enchantment tables while in Creative!");
							
						}
					}else if (event.getInventory().getType() == InventoryType.ENDER_CHEST) {
						boolean echest = getConfig().getBoolean("Allow-EndChest-Interact");
						if (!echest) {
							event.setCancelled(true);
							player.sendMessage(ChatColor.AQUA
									+ "[Controlled Creative] " + ChatColor.DARK_RED
									+ "You cannot use ender chests while in Creative!");
							
						}
					}else if (event.getInventory().getType() == InventoryType.BREWING) {
						boolean brew = getConfig().getBoolean("Allow-Brewing");
						if (!brew) {
							event.setCancelled(true);
							player.sendMessage(ChatColor.AQUA
									+ "[Controlled Creative] " + ChatColor.DARK_RED
									+ "You cannot use brewing stands while in Creative!");
							
						}
					}else if (event.getInventory().getType() == InventoryType.ANVIL) {
						boolean anvil = getConfig().getBoolean("Allow-Anvil-Interact");
						if (!anvil) {
							event.setCancelled(true);
							player.sendMessage(ChatColor.AQUA
									+ "[Controlled Creative] " + ChatColor.DARK_RED
									+ "You cannot use anvils while in Creative!");
							
						}
					}else if (event.getInventory().getType() == InventoryType.BEACON) {
						boolean beacon = getConfig().getBoolean("Allow-Beacon-Interact");
						if (!beacon) {
							event.setCancelled(true);
							player.sendMessage(ChatColor.AQUA
									+ "[Controlled Creative] " + ChatColor.DARK_RED
									+ "You cannot use beacons while in Creative!");
							
						}
					}else if(event.getInventory().getType() == InventoryType.MERCHANT) {
						// MERCHANT is the trading screen, controlled by its own key rather than by
						// any container setting.
						boolean villager = getConfig().getBoolean("Allow-Villager-Trading");
						if (!villager) {
							event.setCancelled(true);
							player.sendMessage(ChatColor.AQUA
									+ "[Controlled Creative] " + ChatColor.DARK_RED
									+ "You cannot trade with villagers while in Creative!");
							
						}
					}
				}
			}
		}
	}

	/**
	 * Cancelling the place event leaves the block unplaced. Five block kinds are checked, each
	 * under its own config key, and any other block passes.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onBlockPlaceEvent(BlockPlaceEvent event) {
		Player player = event.getPlayer();
		if (!player.hasPermission("CC.blockbypass")) {
			if (player.getGameMode() == GameMode.CREATIVE) {

				// At most one branch applies to a block, so the order of the branches does not
				// matter.
				if (event.getBlock().getType() == Material.BEDROCK) {
					// Bedrock is matched by Material, while the fluids below are matched by
					// numeric type id, so each branch needs its own form of comparison.
					boolean bedrock = getConfig().getBoolean("Allow-Bedrock");
					if (!bedrock) {
						event.setCancelled(true);
						player.sendMessage(ChatColor.AQUA
								+ "[Controlled Creative] " + ChatColor.DARK_RED
								+ "You cannot place Bedrock!");

					}
				} else if (event.getBlock().getTypeId() == 11
						|| event.getBlock().getTypeId() == 10) {
					// block ids 10 and 11 are lava
					boolean lava = getConfig().getBoolean("Allow-Lava");
					// Allow-Lava is the same key onBucket reads, so one setting governs both
					// placing the block and emptying a lava bucket.
					if (!lava) {
						event.setCancelled(true);
						player.sendMessage(ChatColor.AQUA
								+ "[Controlled Creative] " + ChatColor.DARK_RED
								+ "You cannot place Lava!");

					}
				} else if (event.getBlock().getType()==Material.BEACON) {
					boolean beacon = getConfig().getBoolean("Allow-Beacon-Place");
					if (!beacon) {
						event.setCancelled(true);
						player.sendMessage(ChatColor.AQUA
								+ "[Controlled Creative] " + ChatColor.DARK_RED
								+ "You cannot place Beacon!");

					}
				} else if (event.getBlock().getTypeId() == 8 || event.getBlock().getTypeId() == 9) {
					// block ids 8 and 9 are water
					boolean water = getConfig().getBoolean("Allow-Water");
					// Allow-Water is likewise shared with the water-bucket branch of onBucket.
					if (!water) {
						event.setCancelled(true);
						player.sendMessage(ChatColor.AQUA
								+ "[Controlled Creative] " + ChatColor.DARK_RED
								+ "You cannot place Water!");

					}
				} else if (event.getBlock().getType()==Material.TNT) {
					boolean tnt = getConfig().getBoolean("Allow-TnT-Place");
					if (!tnt) {
						event.setCancelled(true);
						player.sendMessage(ChatColor.AQUA
								+ "[Controlled Creative] " + ChatColor.DARK_RED
								+ "You cannot place TnT!");
					}
				}
			}
		}
	}

	/**
	 * Catches fluids poured from a bucket, which arrive as a PlayerBucketEmptyEvent rather than a
	 * block placement. Buckets other than water and lava pass unchanged.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onBucket(PlayerBucketEmptyEvent event) {
		Player player = event.getPlayer();
		if (!player.hasPermission("CC.bucketbypass")) {
			if (player.getGameMode() == GameMode.CREATIVE) {
				
				if (event.getBucket()==Material.WATER_BUCKET) {
					// Uses the same key and message as the water branch of onBlockPlaceEvent, so
					// both paths give the player the same notice.
					boolean water = getConfig().getBoolean("Allow-Water");
					if (!water) {
						event.setCancelled(true);
						player.sendMessage(ChatColor.AQUA
								+ "[Controlled Creative] " + ChatColor.DARK_RED
								+ "You cannot place Water!");

					}
				}
				else if (event.getBucket()==Material.LAVA_BUCKET) {
					boolean lava = getConfig().getBoolean("Allow-Lava");
					if (!lava) {
						event.setCancelled(true);
						player.sendMessage(ChatColor.AQUA
								+ "[Controlled Creative] " + ChatColor.DARK_RED
								+ "You cannot place Lava!");
					}
				}
				
			}
		}
	}

	/**
	 * Unlike the other handlers, this one has no player, game-mode or permission check. A false
	 * Place-* key therefore blocks building that creature for everyone in any mode, and no message
	 * is sent because there is no player to receive it. Spawns for any other reason are left
	 * alone.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void mobspawn(CreatureSpawnEvent event) {
		if (event.getSpawnReason().equals(SpawnReason.BUILD_WITHER)) {
			boolean wither = getConfig().getBoolean("Place-Wither");
				if(!wither) {
					event.setCancelled(true);
				}
		} 
		else if (event.getSpawnReason().equals(SpawnReason.BUILD_IRONGOLEM)) {
				boolean iron = getConfig().getBoolean("Place-Iron-Golem");
					if(!iron) {
						event.setCancelled(true);
					}
		} 
		else if (event.getSpawnReason().equals(SpawnReason.BUILD_SNOWMAN)) {
				boolean snow = getConfig().getBoolean("Place-Snow-Golem");
					if(!snow) {
						event.setCancelled(true);
					}
		} 
	}
	
	/**
	 * Checks only right-clicks on a block, so using an egg in the air is not stopped here. The
	 * held item is tested before the mode and the permission, which keeps permission lookups off
	 * ordinary clicks.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void eggs(PlayerInteractEvent event) {
		Player player = event.getPlayer();
			if(event.getAction()==Action.RIGHT_CLICK_BLOCK) {
				if(player.getItemInHand().getType() == Material.MONSTER_EGG) {
					if(player.getGameMode() == GameMode.CREATIVE) {
						if (!player.hasPermission("CC.mobeggbypass")){
							boolean mobegg = getConfig().getBoolean("Allow-Mob-eggs");
								if (!mobegg) {
									// Cancelling the interact stops the egg from being used on
									// that block.
									event.setCancelled(true);
									player.sendMessage(ChatColor.AQUA
											+ "[Controlled Creative] " + ChatColor.DARK_RED
											+ "You cannot spawn Mobs!");
							}
						}
					}
				}
			}
	}
}
