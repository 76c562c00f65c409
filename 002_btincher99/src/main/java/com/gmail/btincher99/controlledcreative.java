/*
 * Enforces server rules on players in Creative mode by listening to game events: it cancels PvP
 * hits, item drops, opening certain containers, placing certain blocks, emptying water or lava
 * buckets and using certain held items. It also cancels the building of withers and golems. Each
 * handler follows the same pattern: check a bypass permission and the game mode, read one boolean
 * from the plugin configuration, and if that flag is false cancel the event. It then warns the
 * acting player and, when "Alert-Operators" is true, also warns every online player who holds
 * CC.recieve. The configuration is read fresh on every event, so the handlers share no state
 * beyond it.
 */
package com.gmail.btincher99;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class controlledcreative extends JavaPlugin implements Listener {
	/**
	 * Writes to the shared logger named "Minecraft" rather than the plugin's own logger, so the
	 * enable and disable lines appear under that name in the server log.
	 */
	public final Logger logger = Logger.getLogger("Minecraft");

	/**
	 * Only logs the plugin name from its description; it does not save the configuration, so
	 * changes made to the in-memory config at runtime are not written here.
	 */
	public void onDisable() {
		PluginDescriptionFile pdfFile = this.getDescription();
		this.logger.info(pdfFile.getName() + " Has been disabled");

	}

	/**
	 * The log line combines the name and version from the plugin description, e.g. "Name Version
	 * 1.0 Has been enabled" for a description whose version is 1.0.
	 */
	public void onEnable() {
		PluginDescriptionFile pdfFile = this.getDescription();
		this.logger.info(pdfFile.getName() + " Version " + pdfFile.getVersion()
				+ " Has been enabled");

		PluginManager pm = getServer().getPluginManager();
		// Registering this instance as the listener is what connects every handler below to the
		// server; without it, none of the restrictions would apply.
		pm.registerEvents(this, this);

		// copyDefaults(true) copies any default values attached to the configuration into it, and
		// saveConfig then writes them out, so keys such as "Allow-Lava" show up in the file for
		// editing.
		this.getConfig().options().copyDefaults(true);
		this.saveConfig();
	}

	/**
	 * HIGHEST priority runs this after lower-priority listeners, so its cancellation comes late;
	 * since ignoreCancelled is not set, it also runs on events that are already cancelled, and it
	 * only ever cancels, never uncancels.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onAttackEvent(EntityDamageEvent event) {
		final Entity entity = event.getEntity();

		// Only player-versus-player hits are filtered: the victim must be a player and the damage
		// must come from an entity, so fall, fire or mob damage passes untouched.
		if (entity instanceof Player && event instanceof EntityDamageByEntityEvent) {
			final EntityDamageByEntityEvent byEntity = (EntityDamageByEntityEvent) event;

			// Arrows and other projectiles are entities of their own, so a hit counts here only
			// when the direct damager is the player.
			if (byEntity.getDamager() instanceof Player) {

				final Player damager = (Player) byEntity.getDamager();
				
				// The bypass permission is checked once here for both the Creative and the flying
				// rule, so a player with CC.attackbypass skips both.
				if (damager.getGameMode() == GameMode.CREATIVE
						&& !damager.hasPermission("CC.attackbypass")) {
					// With Bukkit's configuration API, a missing key reads as false unless a
					// default supplies it, so an absent "Allow-Creative-PvP" blocks Creative PvP.
					final boolean cattack = getConfig().getBoolean(
							"Allow-Creative-PvP");

					if (!cattack) {

						event.setCancelled(true);
						// The attacker is told regardless of "Alert-Operators"; that flag only
						// controls the broadcast to permission holders below.
						damager.sendMessage(ChatColor.AQUA
								+ "[Controlled Creative] " + ChatColor.DARK_RED
								+ "You cannot attack while in Creative!");
						// Every online player is scanned, and a message goes to each one holding
						// CC.recieve; the acting player receives it too if they hold that
						// permission.
						for (Player p : Bukkit.getServer().getOnlinePlayers()) {
							if (p.hasPermission("CC.recieve")) {
								// The flag is reread for each recipient, but it has the same value
								// throughout one loop, so either every CC.recieve holder is
								// alerted or none is.
								final boolean notify = getConfig().getBoolean(
										"Alert-Operators");

								if (notify) {
									p.sendMessage(ChatColor.AQUA
											+ "[Controlled Creative] "
											+ ChatColor.WHITE
											+ damager.getDisplayName()
											+ ChatColor.DARK_RED
											+ " Tried to attack a player while in Creative!");

								}
							}
						}
						return;
					}
					else if (damager.isFlying()
							&& !damager.hasPermission("CC.attackbypass")) {
						// This branch is the else of the Creative-PvP check, so it is reached only
						// by a Creative attacker when "Allow-Creative-PvP" is true; flying players
						// in other game modes never get here.
						final boolean fattack = getConfig().getBoolean(
								"Allow-Flying-PvP");

						if (!fattack) {

							event.setCancelled(true);
							damager.sendMessage(ChatColor.AQUA
									+ "[Controlled Creative] "
									+ ChatColor.DARK_RED
									+ "You cannot attack while flying!");
							for (Player p : Bukkit.getServer()
									.getOnlinePlayers()) {
								if (p.hasPermission("CC.recieve")) {
									final boolean notify = getConfig()
											.getBoolean("Alert-Operators");

									if (notify) {
										p.sendMessage(ChatColor.AQUA
												+ "[Controlled Creative] "
												+ ChatColor.WHITE
												+ damager.getDisplayName()
												+ ChatColor.DARK_RED
												+ " Tried to attack a player while flying!");
									}
								}
							}
							return;
						}
					}
				}
			}
		}
	}

	/**
	 * Blocks Creative players from dropping items, unless they hold CC.dropbypass or
	 * "Allow-Item-Drop" is true. Cancelling the drop event keeps the item in the player's
	 * inventory.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void ItemDrop(PlayerDropItemEvent event) {
		Player player = event.getPlayer();

		// The permission is tested before the game mode, so a bypass holder skips the
		// configuration read entirely.
		if (!player.hasPermission("CC.dropbypass")) {

			if (player.getGameMode() == GameMode.CREATIVE) {
				final boolean drop = getConfig()
						.getBoolean("Allow-Item-Drop");

				if (!drop) {

					event.getItemDrop().getItemStack().getType();
					// Cancelling is what stops the drop; the messages after it are notices only
					// and do not affect the outcome.
					event.setCancelled(true);
					player.sendMessage(ChatColor.AQUA
							+ "[Controlled Creative] " + ChatColor.DARK_RED
							+ "You cannot drop items while in Creative!");
					for (Player p : Bukkit.getServer().getOnlinePlayers()) {
						if (p.hasPermission("CC.recieve")) {

							final boolean notify = getConfig().getBoolean(
									"Alert-Operators");

							if (notify) {
								p.sendMessage(ChatColor.AQUA
										+ "[Controlled Creative] "
										+ ChatColor.WHITE
										+ player.getDisplayName()
										+ ChatColor.RED
										+ " Tried to drop items while in Creative!");
							}
						}
					}
					return;
				}
			}
		}
	}

	/**
	 * Screens inventory opens by Creative players who lack CC.interactbypass. The inventory type
	 * chooses which "Allow-..." flag decides the case, and any type not listed below is left
	 * alone.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void chestInteract(InventoryOpenEvent event) {
		// The event's human entity is cast to Player straight away, so the messaging calls below
		// can use Player methods on it.
		final Player clicker = (Player) event.getPlayer();

		if (clicker instanceof Player) {
			
			// This brace-less if governs the whole Creative block beneath it, so a
			// CC.interactbypass holder skips every inventory check.
			if (!clicker.hasPermission("CC.interactbypass"))

				if (clicker.getGameMode() == GameMode.CREATIVE) {

				// The types are compared in order and at most one branch runs. For example, an
				// ENDER_CHEST open is checked only against "Allow-EndChest-Interact", not the
				// chest flag.
				if (event.getInventory().getType() == InventoryType.CHEST) {
					final boolean chest = getConfig().getBoolean(
							"Allow-Chest-Interact");

					if (!chest) {

						event.setCancelled(true);
						clicker.sendMessage(ChatColor.AQUA
								+ "[Controlled Creative] " + ChatColor.DARK_RED
								+ "You cannot use chests while in Creative!");
						for (Player p : Bukkit.getServer().getOnlinePlayers()) {
							if (p.hasPermission("CC.recieve")) {
								final boolean notify = getConfig().getBoolean(
										"Alert-Operators");

								if (notify) {
									p.sendMessage(ChatColor.AQUA
											+ "[Controlled Creative] "
											+ ChatColor.WHITE
											+ clicker.getDisplayName()
											+ ChatColor.RED
											+ " Tried to use a chest while in Creative!");
								}
							}
						}
						return;
					}

				} else if (event.getInventory().getType() == InventoryType.CRAFTING) {
					// CRAFTING and WORKBENCH both read the one "Allow-Crafting" flag and send the
					// same text, so a single setting controls both inventory types.
					final boolean craft = getConfig().getBoolean(
							"Allow-Crafting");

					if (!craft) {

						event.setCancelled(true);
						clicker.sendMessage(ChatColor.AQUA
								+ "[Controlled Creative] " + ChatColor.DARK_RED
								+ "You cannot use crafting tables while in Creative!");
						for (Player p : Bukkit.getServer().getOnlinePlayers()) {
							if (p.hasPermission("CC.recieve")) {
								final boolean notify = getConfig().getBoolean(
										"Alert-Operators");

								if (notify) {
									p.sendMessage(ChatColor.AQUA
											+ "[Controlled Creative] "
											+ ChatColor.WHITE
											+ clicker.getDisplayName()
											+ ChatColor.RED
											+ " Tried to use a workbench while in Creative!");
								}
							}
						}
						return;
					}

				} else if (event.getInventory().getType() == InventoryType.WORKBENCH) {
					final boolean craft = getConfig().getBoolean(
							"Allow-Crafting");

					if (!craft) {

						event.setCancelled(true);
						clicker.sendMessage(ChatColor.AQUA
								+ "[Controlled Creative] " + ChatColor.DARK_RED
								+ "You cannot use crafting tables while in Creative!");
						for (Player p : Bukkit.getServer().getOnlinePlayers()) {
							if (p.hasPermission("CC.recieve")) {
								final boolean notify = getConfig().getBoolean(
										"Alert-Operators");

								if (notify) {
									p.sendMessage(ChatColor.AQUA
											+ "[Controlled Creative] "
											+ ChatColor.WHITE
											+ clicker.getDisplayName()
											+ ChatColor.RED
											+ " Tried to use a workbench while in Creative!");
								}
							}
						}
						return;
					}

				} else if (event.getInventory().getType() == InventoryType.DISPENSER) {
					// Dispensers get their own "Allow-Dispenser-Interact" flag, separate from
					// chests, so each can be allowed on its own.
					final boolean dispenser = getConfig().getBoolean(
							"Allow-Dispenser-Interact");

					if (!dispenser) {

						event.setCancelled(true);
						clicker.sendMessage(ChatColor.AQUA
								+ "[Controlled Creative] " + ChatColor.DARK_RED
								+ "You cannot use dispensers while in Creative!");
						for (Player p : Bukkit.getServer().getOnlinePlayers()) {
							if (p.hasPermission("CC.recieve")) {
								final boolean notify = getConfig().getBoolean(
										"Alert-Operators");

								if (notify) {
									p.sendMessage(ChatColor.AQUA
											+ "[Controlled Creative] "
											+ ChatColor.WHITE
											+ clicker.getDisplayName()
											+ ChatColor.RED
											+ " Tried to use a dispenser while in Creative!");
								}
							}
						}
						return;

					}

				} else if (event.getInventory().getType() == InventoryType.FURNACE) {
					final boolean furnace = getConfig().getBoolean(
							"Allow-Furnace-Interact");

					if (!furnace) {

						event.setCancelled(true);
						clicker.sendMessage(ChatColor.AQUA
								+ "[Controlled Creative] " + ChatColor.DARK_RED
								+ "You cannot use furnaces while in Creative!");
						for (Player p : Bukkit.getServer().getOnlinePlayers()) {
							if (p.hasPermission("CC.recieve")) {
								final boolean notify = getConfig().getBoolean(
										"Alert-Operators");

								if (notify) {
									p.sendMessage(ChatColor.AQUA
											+ "[Controlled Creative] "
											+ ChatColor.WHITE
											+ clicker.getDisplayName()
											+ ChatColor.RED
											+ " Tried to use a furnace while in Creative!");
								}
							}
						}
						return;

					}

				} else if (event.getInventory().getType() == InventoryType.ENCHANTING) {
					final boolean enchant = getConfig().getBoolean(
							"Allow-Enchanting");

					if (!enchant) {

						event.setCancelled(true);
						clicker.sendMessage(ChatColor.AQUA
								+ "[Controlled Creative] " + ChatColor.DARK_RED
								+ "You cannot use enchantment tables while in Creative!");
						for (Player p : Bukkit.getServer().getOnlinePlayers()) {
							if (p.hasPermission("CC.recieve")) {
								final boolean notify = getConfig().getBoolean(
										"Alert-Operators");

								if (notify) {
									p.sendMessage(ChatColor.AQUA
											+ "[Controlled Creative] "
											+ ChatColor.WHITE
											+ clicker.getDisplayName()
											+ ChatColor.RED
											+ " Tried to use an enchantment table while in Creative!");
								}
							}
						}
						return;

					}

				} else if (event.getInventory().getType() == InventoryType.ENDER_CHEST) {
					final boolean echest = getConfig().getBoolean(
							"Allow-EndChest-Interact");

					if (!echest) {

						event.setCancelled(true);
						clicker.sendMessage(ChatColor.AQUA
								+ "[Controlled Creative] " + ChatColor.DARK_RED
								+ "You cannot use ender chests while in Creative!");
						for (Player p : Bukkit.getServer().getOnlinePlayers()) {
							if (p.hasPermission("CC.recieve")) {
								final boolean notify = getConfig().getBoolean(
										"Alert-Operators");

								if (notify) {
									p.sendMessage(ChatColor.AQUA
											+ "[Controlled Creative] "
											+ ChatColor.WHITE
											+ clicker.getDisplayName()
											+ ChatColor.RED
											+ " Tried to use an ender chest while in Creative!");
								}
							}
						}
						return;

					}

				} else if (event.getInventory().getType() == InventoryType.BREWING) {
					// Brewing stands use the key "Allow-Brewing", while chests, furnaces, anvils
					// and beacons use "...-Interact" keys; the exact key spelling must match the
					// config file.
					final boolean brew = getConfig().getBoolean(
							"Allow-Brewing");

					if (!brew) {

						event.setCancelled(true);
						clicker.sendMessage(ChatColor.AQUA
								+ "[Controlled Creative] " + ChatColor.DARK_RED
								+ "You cannot use brewing stands while in Creative!");
						for (Player p : Bukkit.getServer().getOnlinePlayers()) {
							if (p.hasPermission("CC.recieve")) {
								final boolean notify = getConfig().getBoolean(
										"Alert-Operators");

								if (notify) {
									p.sendMessage(ChatColor.AQUA
											+ "[Controlled Creative] "
											+ ChatColor.WHITE
											+ clicker.getDisplayName()
											+ ChatColor.RED
											+ " Tried to use a brewing stand while in Creative!");
								}
							}
						}
						return;

					}

				} else if (event.getInventory().getType() == InventoryType.ANVIL) {
					final boolean anvil = getConfig().getBoolean(
							"Allow-Anvil-Interact");

					if (!anvil) {

						event.setCancelled(true);
						clicker.sendMessage(ChatColor.AQUA
								+ "[Controlled Creative] " + ChatColor.DARK_RED
								+ "You cannot use anvils while in Creative!");
						for (Player p : Bukkit.getServer().getOnlinePlayers()) {
							if (p.hasPermission("CC.recieve")) {
								final boolean notify = getConfig().getBoolean(
										"Alert-Operators");

								if (notify) {
									p.sendMessage(ChatColor.AQUA
											+ "[Controlled Creative] "
											+ ChatColor.WHITE
											+ clicker.getDisplayName()
											+ ChatColor.RED
											+ " Tried to use an anvil while in Creative!");
								}
							}
						}
						return;

					}

				} else if (event.getInventory().getType() == InventoryType.BEACON) {
					final boolean beacon = getConfig().getBoolean(
							"Allow-Beacon-Interact");

					if (!beacon) {

						event.setCancelled(true);
						clicker.sendMessage(ChatColor.AQUA
								+ "[Controlled Creative] " + ChatColor.DARK_RED
								+ "You cannot use beacons while in Creative!");
						for (Player p : Bukkit.getServer().getOnlinePlayers()) {
							if (p.hasPermission("CC.recieve")) {
								final boolean notify = getConfig().getBoolean(
										"Alert-Operators");

								if (notify) {
									p.sendMessage(ChatColor.AQUA
											+ "[Controlled Creative] "
											+ ChatColor.WHITE
											+ clicker.getDisplayName()
											+ ChatColor.RED
											+ " Tried to use a beacon while in Creative!");
								}
							}
						}
						return;

					}

				} else if (event.getInventory().getType() == InventoryType.MERCHANT) {
					// MERCHANT is the inventory type for trading, so cancelling here stops the
					// trade window from opening.
					final boolean villager = getConfig().getBoolean(
							"Allow-Villager-Trading");

					if (!villager) {

						event.setCancelled(true);
						clicker.sendMessage(ChatColor.AQUA
								+ "[Controlled Creative] " + ChatColor.DARK_RED
								+ "You cannot trade with villagers while in Creative!");
						for (Player p : Bukkit.getServer().getOnlinePlayers()) {
							if (p.hasPermission("CC.recieve")) {
								final boolean notify = getConfig().getBoolean(
										"Alert-Operators");

								if (notify) {
									p.sendMessage(ChatColor.AQUA
											+ "[Controlled Creative] "
											+ ChatColor.WHITE
											+ clicker.getDisplayName()
											+ ChatColor.RED
											+ " Tried to trade with villagers while in Creative!");
								}
							}
						}
						return;

					}
				}
			}
		}

	}

	/**
	 * Screens block placement by Creative players without CC.blockbypass. Bedrock, lava, beacons,
	 * water and TNT are each governed by their own "Allow-..." flag, and any other block is placed
	 * normally.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onBlockPlaceEvent(BlockPlaceEvent event) {
		Player player = event.getPlayer();

		if (!player.hasPermission("CC.blockbypass")) {
			if (player.getGameMode() == GameMode.CREATIVE) {

				// A placed block has exactly one type, so only one branch of this chain can match;
				// cancelling stops the placement itself.
				if (event.getBlock().getType() == Material.BEDROCK) {
					final boolean bedrock = getConfig().getBoolean(
							"Allow-Bedrock");

					if (!bedrock) {

						event.setCancelled(true);
						player.sendMessage(ChatColor.AQUA
								+ "[Controlled Creative] " + ChatColor.DARK_RED
								+ "You cannot place Bedrock!");
						for (Player p : Bukkit.getServer().getOnlinePlayers()) {

							if (p.hasPermission("CC.recieve")) {
								final boolean notify = getConfig().getBoolean(
										"Alert-Operators");

								if (notify) {
									p.sendMessage(ChatColor.AQUA
											+ "[Controlled Creative] "
											+ ChatColor.WHITE
											+ player.getDisplayName()
											+ ChatColor.RED
											+ " Tried to place bedrock while in Creative!");
								}
							}
						}
						return;
					}

				// block ids 10 and 11: flowing and still lava
				} else if (event.getBlock().getTypeId() == 10
						|| event.getBlock().getTypeId() == 11) {

					// "Allow-Lava" is the same key the bucket handler reads, so one setting
					// governs lava whether it is placed as a block or poured from a bucket.
					final boolean lava = getConfig().getBoolean("Allow-Lava");

					if (!lava) {

						event.setCancelled(true);
						player.sendMessage(ChatColor.AQUA
								+ "[Controlled Creative] " + ChatColor.DARK_RED
								+ "You cannot place Lava!");
						for (Player p : Bukkit.getServer().getOnlinePlayers()) {

							if (p.hasPermission("CC.recieve")) {
								final boolean notify = getConfig().getBoolean(
										"Alert-Operators");

								if (notify) {
									p.sendMessage(ChatColor.AQUA
											+ "[Controlled Creative] "
											+ ChatColor.WHITE
											+ player.getDisplayName()
											+ ChatColor.RED
											+ " Tried to place lava while in Creative!");
								}
							}
						}
						return;
					}

				} else if (event.getBlock().getType() == Material.BEACON) {

					// "Allow-Beacon-Place" is separate from "Allow-Beacon-Interact", so a server
					// can allow placing beacons while still blocking their window, or the reverse.
					final boolean beacon = getConfig().getBoolean(
							"Allow-Beacon-Place");

					if (!beacon) {

						event.setCancelled(true);
						player.sendMessage(ChatColor.AQUA
								+ "[Controlled Creative] " + ChatColor.DARK_RED
								+ "You cannot place Beacon!");
						for (Player p : Bukkit.getServer().getOnlinePlayers()) {

							if (p.hasPermission("CC.recieve")) {
								final boolean notify = getConfig().getBoolean(
										"Alert-Operators");

								if (notify) {
									p.sendMessage(ChatColor.AQUA
											+ "[Controlled Creative] "
											+ ChatColor.WHITE
											+ player.getDisplayName()
											+ ChatColor.RED
											+ " Tried to place a beacon while in Creative!");
								}
							}
						}
						return;
					}

				// block ids 8 and 9: flowing and still water
				} else if (event.getBlock().getTypeId() == 8
						|| event.getBlock().getTypeId() == 9) {
					// Shares "Allow-Water" with the water-bucket branch in onBucket, for the same
					// reason as the lava key above.
					final boolean water = getConfig().getBoolean("Allow-Water");

					if (!water) {

						event.setCancelled(true);
						player.sendMessage(ChatColor.AQUA
								+ "[Controlled Creative] " + ChatColor.DARK_RED
								+ "You cannot place Water!");
						for (Player p : Bukkit.getServer().getOnlinePlayers()) {

							if (p.hasPermission("CC.recieve")) {
								final boolean notify = getConfig().getBoolean(
										"Alert-Operators");

								if (notify) {
									p.sendMessage(ChatColor.AQUA
											+ "[Controlled Creative] "
											+ ChatColor.WHITE
											+ player.getDisplayName()
											+ ChatColor.RED
											+ " Tried to place water while in Creative!");
								}
							}
						}
						return;
					}

				} else if (event.getBlock().getType() == Material.TNT) {
					final boolean tnt = getConfig().getBoolean(
							"Allow-TnT-Place");

					if (!tnt) {

						event.setCancelled(true);
						player.sendMessage(ChatColor.AQUA
								+ "[Controlled Creative] " + ChatColor.DARK_RED
								+ "You cannot place TnT!");
						for (Player p : Bukkit.getServer().getOnlinePlayers()) {

							if (p.hasPermission("CC.recieve")) {
								final boolean notify = getConfig().getBoolean(
										"Alert-Operators");

								if (notify) {
									p.sendMessage(ChatColor.AQUA
											+ "[Controlled Creative] "
											+ ChatColor.WHITE
											+ player.getDisplayName()
											+ ChatColor.RED
											+ " Tried to place TnT while in Creative!");
								}
							}
						}
						return;
					}

				}
			}
		}

	}

	/**
	 * Covers pouring a bucket, which is a separate path from block placement, with its own
	 * CC.bucketbypass permission. A player with only CC.blockbypass is still limited here.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onBucket(PlayerBucketEmptyEvent event) {
		Player player = event.getPlayer();
		if (!player.hasPermission("CC.bucketbypass")) {
			if (player.getGameMode() == GameMode.CREATIVE) {
				// Only water and lava buckets are checked; any other bucket type falls through and
				// is emptied normally.
				if (event.getBucket() == Material.WATER_BUCKET) {
					final boolean water = getConfig().getBoolean("Allow-Water");

					if (!water) {

						// Cancelling the empty event leaves the liquid unplaced.
						event.setCancelled(true);
						player.sendMessage(ChatColor.AQUA
								+ "[Controlled Creative] " + ChatColor.DARK_RED
								+ "You cannot place Water!");
						for (Player p : Bukkit.getServer().getOnlinePlayers()) {

							if (p.hasPermission("CC.recieve")) {
								final boolean notify = getConfig().getBoolean(
										"Alert-Operators");

								if (notify) {
									p.sendMessage(ChatColor.AQUA
											+ "[Controlled Creative] "
											+ ChatColor.WHITE
											+ player.getDisplayName()
											+ ChatColor.RED
											+ " Tried to place water while in Creative!");
								}
							}
						}
						return;
					}

				} else if (event.getBucket() == Material.LAVA_BUCKET) {
					final boolean lava = getConfig().getBoolean("Allow-Lava");

					if (!lava) {

						event.setCancelled(true);
						player.sendMessage(ChatColor.AQUA
								+ "[Controlled Creative] " + ChatColor.DARK_RED
								+ "You cannot place Lava!");
						for (Player p : Bukkit.getServer().getOnlinePlayers()) {

							if (p.hasPermission("CC.recieve")) {
								final boolean notify = getConfig().getBoolean(
										"Alert-Operators");

								if (notify) {
									p.sendMessage(ChatColor.AQUA
											+ "[Controlled Creative] "
											+ ChatColor.WHITE
											+ player.getDisplayName()
											+ ChatColor.RED
											+ " Tried to place lava while in Creative!");
								}
							}
						}
						return;
					}

				}
			}
		}

	}

	/**
	 * Applies to every build-spawned wither and golem, whatever the builder's game mode. There is
	 * no player here, so no permission check and no messages: the spawn is simply cancelled when
	 * its "Place-..." flag is false.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void mobspawn(CreatureSpawnEvent event) {
		// Only the three build spawn reasons are tested; spawns for any other reason pass through
		// without a configuration read.
		if (event.getSpawnReason() == CreatureSpawnEvent.SpawnReason.BUILD_WITHER) {
			final boolean wither = getConfig().getBoolean("Place-Wither");

			if (!wither) {
				event.setCancelled(true);
			}

		} else if (event.getSpawnReason() == CreatureSpawnEvent.SpawnReason.BUILD_IRONGOLEM) {
			final boolean iron = getConfig().getBoolean("Place-Iron-Golem");

			if (!iron) {
				event.setCancelled(true);
			}

		} else if (event.getSpawnReason() == CreatureSpawnEvent.SpawnReason.BUILD_SNOWMAN) {
			final boolean snow = getConfig().getBoolean("Place-Snow-Golem");

			if (!snow) {
				event.setCancelled(true);
			}

		}
	}

	/**
	 * Screens right-clicks on blocks made while holding a spawn egg, a potion or an eye of ender,
	 * each with its own permission and "Allow-..." flag. Cancelling the interact event stops the
	 * item's use.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void eggs(PlayerInteractEvent event) {
		final Player player = event.getPlayer();

		// Only RIGHT_CLICK_BLOCK is handled, so right-clicks in the air and all left-clicks are
		// never checked here.
		if (event.getAction() == Action.RIGHT_CLICK_BLOCK) {

			// The held item is tested before the game mode, so each item has its own Creative and
			// permission checks inside its branch.
			if (player.getItemInHand().getType() == Material.MONSTER_EGG) {

				if (player.getGameMode() == GameMode.CREATIVE) {

					if (!player.hasPermission("CC.mobeggbypass")) {
						final boolean mobegg = getConfig().getBoolean(
								"Allow-Mob-eggs");

						if (!mobegg) {

							event.setCancelled(true);
							player.sendMessage(ChatColor.AQUA
									+ "[Controlled Creative] "
									+ ChatColor.DARK_RED
									+ "You cannot spawn Mobs!");
							for (Player p : Bukkit.getServer()
									.getOnlinePlayers()) {

								if (p.hasPermission("CC.recieve")) {
									final boolean notify = getConfig()
											.getBoolean("Alert-Operators");

									if (notify) {
										p.sendMessage(ChatColor.AQUA
												+ "[Controlled Creative] "
												+ ChatColor.WHITE
												+ player.getDisplayName()
												+ ChatColor.RED
												+ " Tried to spawn mobs while in Creative!");
									}
								}
							}
							return;

						}
					}
				}

			} else if (player.getItemInHand().getType() == Material.POTION) {
				if (player.getGameMode() == GameMode.CREATIVE) {

					// Potions are exempted by CC.potionbypass, which is separate from the mob-egg
					// permission.
					if (!player.hasPermission("CC.potionbypass")) {
						final boolean potion = getConfig().getBoolean(
								"Allow-Potions");

						if (!potion) {

							event.setCancelled(true);
							player.sendMessage(ChatColor.AQUA
									+ "[Controlled Creative] "
									+ ChatColor.DARK_RED
									+ "You cannot use potions!");
							for (Player p : Bukkit.getServer()
									.getOnlinePlayers()) {

								if (p.hasPermission("CC.recieve")) {
									final boolean notify = getConfig()
											.getBoolean("Alert-Operators");

									if (notify) {
										p.sendMessage(ChatColor.AQUA
												+ "[Controlled Creative] "
												+ ChatColor.WHITE
												+ player.getDisplayName()
												+ ChatColor.RED
												+ " Tried to use potions while in Creative!");
									}
								}
							}
							return;

						}
					}
				}
			} else if (player.getItemInHand().getType() == Material.EYE_OF_ENDER) {
				if (player.getGameMode() == GameMode.CREATIVE) {

					// This branch checks CC.mobeggbypass, the same permission used for spawn eggs,
					// so one grant exempts a player from both the egg and the ender-eye rule.
					if (!player.hasPermission("CC.mobeggbypass")) {
						// The decision key is "Allow-Ender-Eyes"; when it is false the click is
						// cancelled and the same alert pattern as the other branches follows.
						final boolean endeye = getConfig().getBoolean(
								"Allow-Ender-Eyes");

						if (!endeye) {

							event.setCancelled(true);
							player.sendMessage(ChatColor.AQUA
									+ "[Controlled Creative] "
									+ ChatColor.DARK_RED
									+ "You cannot use Ender Eyes!");
							for (Player p : Bukkit.getServer()
									.getOnlinePlayers()) {

								if (p.hasPermission("CC.recieve")) {
									final boolean notify = getConfig()
											.getBoolean("Alert-Operators");

									if (notify) {
										p.sendMessage(ChatColor.AQUA
												+ "[Controlled Creative] "
												+ ChatColor.WHITE
												+ player.getDisplayName()
												+ ChatColor.RED
												+ " Tried to use ender eyes while in Creative!");
									}
								}
							}
							return;

						}
					}
				}
			}
		}
	}
	
	}
