/*
 * Drives the plug-in through JUnit: each test writes a config.yml, builds a new Server over a
 * temporary plugins folder, loads and enables the compiled classes from target/classes, then
 * raises events and checks whether the plug-in cancelled them and which chat messages it sent.
 * start() must run before any player joins, because it replaces the server and plugin fields.
 * refusedUnlessKey restarts the server for every row, so players never carry over between rows.
 * version(), defaults(), useInventory(), heldItems() and alertsPerRefusal() are the hooks a
 * subclass overrides to rerun every test here with other expectations.
 */
package com.gmail.btincher99;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

/**
 * Each job of the earlier part, run on the plug-in as the stand-in server loads it from
 * target/classes. The later part's test extends this one and overrides what differs.
 */
class ControlledCreativeTest {
	/**
	 * ChatColor.toString() yields the section sign plus a code letter, so every expected message
	 * is built by plain string concatenation, the same way the plug-in's messages would be.
	 */
	static final String PREFIX = ChatColor.AQUA + "[Controlled Creative] ";
	/**
	 * A refusal to the acting player is the prefix followed by dark red and the reason, for
	 * example REFUSAL + "You cannot place Lava!".
	 */
	static final String REFUSAL = PREFIX + ChatColor.DARK_RED;

	/**
	 * JUnit gives each test a fresh empty directory, so config.yml files from one test never reach
	 * another; within a test, each start() overwrites the same file.
	 */
	@TempDir
	Path plugins;
	Server server;
	JavaPlugin plugin;

	String version() {
		return "1.0";
	}

	/** Every key the part reads, as its bundled config.yml sets it. */
	Map<String, Object> defaults() {
		Map<String, Object> keys = new LinkedHashMap<>();
		for (String key : new String[] { "Allow-Creative-PvP", "Allow-Flying-PvP", "Allow-Item-Drop",
				"Allow-Chest-Interact", "Allow-Crafting", "Allow-Dispenser-Interact",
				"Allow-Furnace-Interact", "Allow-Enchanting", "Allow-EndChest-Interact",
				"Allow-Brewing", "Allow-Anvil-Interact", "Allow-Beacon-Interact",
				"Allow-Villager-Trading", "Allow-Bedrock", "Allow-Lava", "Allow-Beacon-Place",
				"Allow-Water", "Allow-TnT-Place", "Place-Wither", "Place-Iron-Golem",
				"Place-Snow-Golem", "Allow-Mob-eggs" }) {
			// Every key is expected as false, so a start("") run refuses every listed action until
			// a test turns one key on.
			keys.put(key, false);
		}
		return keys;
	}

	/** The event the part checks inventories on. */
	Event useInventory(Player player, InventoryType type) {
		// The subclass swaps this for an open event, which lets the same inventory rows test
		// either event type.
		return new InventoryClickEvent(player, new Inventory(type));
	}

	/** Items refused when right-clicked on a block: {material, key, message}. */
	String[][] heldItems() {
		// Each row is a Material constant name, the config key that allows it, and the refusal
		// text, in the shape refusedUnlessKey reads.
		return new String[][] { { "MONSTER_EGG", "Allow-Mob-eggs", "You cannot spawn Mobs!" } };
	}

	/** Writes config.yml into the data folder as a server owner would, then loads and enables the part. */
	void start(String config) throws Exception {
		// The folder name must match the plug-in's data folder, or the written config.yml would
		// not be read.
		Path data = Files.createDirectories(plugins.resolve("ControlledCreative"));
		Files.writeString(data.resolve("config.yml"), config);
		// A new Server also becomes the one Bukkit.getServer() returns, so the plug-in sees this
		// server rather than one from an earlier start().
		server = new Server(plugins.toFile());
		// The path is relative to the working directory, so tests must run from the project folder
		// where the compiled classes sit.
		plugin = server.getPluginManager().loadPlugin(new File("target/classes"));
		server.getPluginManager().enablePlugin(plugin);
	}

	Player creative(String name, String... permissions) {
		Player player = server.join(name);
		// Server.join gives a Survival player, so switching to Creative here is what puts the
		// player under the plug-in's rules.
		player.setGameMode(GameMode.CREATIVE);
		for (String permission : permissions) {
			player.addPermission(permission);
		}
		return player;
	}

	boolean cancelled(Event event) {
		// Dispatch runs synchronously, so the cancelled flag can be read right after the call
		// returns.
		server.getPluginManager().callEvent(event);
		return event.isCancelled();
	}

	static Event rightClickBlockWith(Player player, String material) {
		// Material.valueOf throws IllegalArgumentException for a name that is not a constant, so a
		// misspelled row fails the test rather than passing.
		player.setItemInHand(new ItemStack(Material.valueOf(material)));
		return new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK);
	}

	/** How many alerts a player holding CC.recieve gets when a player is refused. */
	int alertsPerRefusal() {
		// Zero here, so in this class a refusal must send the receiving operator nothing at all.
		return 0;
	}

	/**
	 * For each row {value, key, message}: a Creative player's action on the value is cancelled with
	 * the message (none for rows without one) and alerts as alertsPerRefusal() says by default, and
	 * passes when only that key is true.
	 */
	void refusedUnlessKey(String[][] rows, BiFunction<Player, String, Event> action) throws Exception {
		// Each row gets two fresh servers: one with all keys false, where the action must be
		// refused, and one with only that row's key true, where it must pass.
		for (String[] row : rows) {
			start("");
			// The operator stays in Survival and holds the receive permission only to count
			// alerts; its own actions are never tested.
			Player operator = server.join("Operator");
			operator.addPermission("CC.recieve");
			Player steve = creative("Steve");
			// The row's first value doubles as the assertion message, so a failure names the row
			// that broke.
			assertTrue(cancelled(action.apply(steve, row[0])), row[0]);
			// Rows of two values, such as the spawn rows, expect the player to get no message;
			// otherwise exactly one, for example REFUSAL + "You cannot use chests while in
			// Creative!" for the CHEST row.
			assertEquals(row.length > 2 ? List.of(REFUSAL + row[2]) : List.of(), steve.getMessages(), row[0]);
			// Silent rows must send no alerts either, whatever alertsPerRefusal() returns.
			assertEquals(row.length > 2 ? alertsPerRefusal() : 0, operator.getMessages().size(), row[0]);
			for (String alert : operator.getMessages()) {
				// Alerts must name the refused player in white right after the prefix.
				assertTrue(alert.startsWith(PREFIX + ChatColor.WHITE + "Steve"), alert);
			}
			// Only this one key is set; every other key comes from the bundled defaults.
			start(row[1] + ": true\n");
			assertFalse(cancelled(action.apply(creative("Steve"), row[0])), row[0]);
		}
	}

	@Test
	void startWritesEveryDefaultKeyAndKeepsTheOwnersValues() throws Exception {
		List<String> log = new ArrayList<>();
		// Collects the message of every record logged to the "Minecraft" logger while the plug-in
		// starts and stops.
		Handler handler = new Handler() {
			@Override
			public void publish(LogRecord record) {
				log.add(record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		};
		// The handler is added before start() so the enable message is caught.
		Logger.getLogger("Minecraft").addHandler(handler);
		try {
			start("Allow-Bedrock: true\n");
			Map<String, Object> expected = defaults();
			expected.put("Allow-Bedrock", true);
			// The saved file must hold every default key plus the owner's own value; Map.equals
			// ignores key order, so only names and values are compared.
			assertEquals(expected, new Yaml().load(
					Files.readString(plugins.resolve("ControlledCreative/config.yml"))));
			// Bedrock is refused by default, so this pass shows the owner's true value is what the
			// plug-in reads.
			assertFalse(cancelled(new BlockPlaceEvent(creative("Steve"), new Block(Material.BEDROCK))));
			server.getPluginManager().disablePlugin(plugin);
		} finally {
			// Removed in finally so a failing assertion does not leave the handler on the shared
			// logger for later tests.
			Logger.getLogger("Minecraft").removeHandler(handler);
		}
		// Exact list equality means any other message logged to this logger during the test fails
		// it.
		assertEquals(List.of("ControlledCreative Version " + version() + " Has been enabled",
				"ControlledCreative Has been disabled"), log);
	}

	@Test
	void creativePlayersCannotAttackPlayers() throws Exception {
		start("");
		Player steve = creative("Steve");
		Player alex = server.join("Alex");
		// Steve is flying but is refused with the Creative message, so the Creative check must run
		// before the flying one.
		steve.setFlying(true);
		assertTrue(cancelled(new EntityDamageByEntityEvent(steve, alex)));
		assertEquals(List.of(REFUSAL + "You cannot attack while in Creative!"), steve.getMessages());
		// A plain Entity is a mob, so attacks on mobs are never refused.
		assertFalse(cancelled(new EntityDamageByEntityEvent(steve, new Entity())), "a mob");
		// The victim's mode does not matter; only a Creative attacker is checked.
		assertFalse(cancelled(new EntityDamageByEntityEvent(alex, steve)), "in Survival");
		steve.addPermission("CC.attackbypass");
		assertFalse(cancelled(new EntityDamageByEntityEvent(steve, alex)), "bypass");
	}

	@Test
	void flyingCreativePlayersCannotAttackWhenCreativePvpIsAllowed() throws Exception {
		start("Allow-Creative-PvP: true\n");
		Player steve = creative("Steve");
		Player alex = server.join("Alex");
		// With Creative PvP allowed, a Creative player on the ground may attack.
		assertFalse(cancelled(new EntityDamageByEntityEvent(steve, alex)), "on the ground");
		steve.setFlying(true);
		assertTrue(cancelled(new EntityDamageByEntityEvent(steve, alex)));
		assertEquals(List.of(REFUSAL + "You cannot attack while flying!"), steve.getMessages());
		steve.addPermission("CC.attackbypass");
		assertFalse(cancelled(new EntityDamageByEntityEvent(steve, alex)), "bypass");
	}

	@Test
	void creativePlayersCannotDropItems() throws Exception {
		BiFunction<Player, String, Event> drop = (player, material) -> new PlayerDropItemEvent(player,
				new Item(new ItemStack(Material.valueOf(material))));
		refusedUnlessKey(new String[][] {
				{ "STONE", "Allow-Item-Drop", "You cannot drop items while in Creative!" } }, drop);
		// A new server is started because refusedUnlessKey leaves the last one with the row's key
		// turned on.
		start("");
		assertFalse(cancelled(drop.apply(server.join("Alex"), "STONE")), "in Survival");
		assertFalse(cancelled(drop.apply(creative("Steve", "CC.dropbypass"), "STONE")), "bypass");
	}

	@Test
	void creativePlayersCannotUseChestsOrWorkstations() throws Exception {
		BiFunction<Player, String, Event> use = (player, type) -> useInventory(player,
				InventoryType.valueOf(type));
		// CRAFTING and WORKBENCH share one key and one message, so one setting covers both kinds
		// of table.
		String crafting = "You cannot use crafting tables while in Creative!";
		refusedUnlessKey(new String[][] {
				{ "CHEST", "Allow-Chest-Interact", "You cannot use chests while in Creative!" },
				{ "CRAFTING", "Allow-Crafting", crafting }, { "WORKBENCH", "Allow-Crafting", crafting },
				{ "DISPENSER", "Allow-Dispenser-Interact", "You cannot use dispensers while in Creative!" },
				{ "FURNACE", "Allow-Furnace-Interact", "You cannot use furnaces while in Creative!" },
				{ "ENCHANTING", "Allow-Enchanting", "You cannot use enchantment tables while in Creative!" },
				{ "ENDER_CHEST", "Allow-EndChest-Interact", "You cannot use ender chests while in Creative!" },
				{ "BREWING", "Allow-Brewing", "You cannot use brewing stands while in Creative!" },
				{ "ANVIL", "Allow-Anvil-Interact", "You cannot use anvils while in Creative!" },
				{ "BEACON", "Allow-Beacon-Interact", "You cannot use beacons while in Creative!" },
				{ "MERCHANT", "Allow-Villager-Trading", "You cannot trade with villagers while in Creative!" } },
				use);
		start("");
		// HOPPER has no row, so inventory types that are not listed are never refused.
		assertFalse(cancelled(use.apply(creative("Steve"), "HOPPER")), "HOPPER");
		assertFalse(cancelled(use.apply(server.join("Alex"), "CHEST")), "in Survival");
		Player bypass = creative("Bypass", "CC.interactbypass");
		// The bypass permission must cover every InventoryType constant, not only the listed ones.
		for (InventoryType type : InventoryType.values()) {
			assertFalse(cancelled(useInventory(bypass, type)), type.name());
		}
	}

	@Test
	void creativePlayersCannotPlaceListedBlocks() throws Exception {
		BiFunction<Player, String, Event> place = (player, material) -> new BlockPlaceEvent(player,
				new Block(Material.valueOf(material)));
		// STATIONARY_LAVA and STATIONARY_WATER share the keys and messages of LAVA and WATER.
		refusedUnlessKey(new String[][] { { "BEDROCK", "Allow-Bedrock", "You cannot place Bedrock!" },
				{ "LAVA", "Allow-Lava", "You cannot place Lava!" },
				{ "STATIONARY_LAVA", "Allow-Lava", "You cannot place Lava!" },
				{ "BEACON", "Allow-Beacon-Place", "You cannot place Beacon!" },
				{ "WATER", "Allow-Water", "You cannot place Water!" },
				{ "STATIONARY_WATER", "Allow-Water", "You cannot place Water!" },
				{ "TNT", "Allow-TnT-Place", "You cannot place TnT!" } }, place);
		start("");
		assertFalse(cancelled(place.apply(creative("Steve"), "STONE")), "STONE");
		assertFalse(cancelled(place.apply(server.join("Alex"), "BEDROCK")), "in Survival");
		Player bypass = creative("Bypass", "CC.blockbypass");
		// The block bypass is checked against every Material constant, item names included, and
		// none may be refused.
		for (Material material : Material.values()) {
			assertFalse(cancelled(new BlockPlaceEvent(bypass, new Block(material))), material.name());
		}
	}

	@Test
	void creativePlayersCannotEmptyWaterOrLavaBuckets() throws Exception {
		BiFunction<Player, String, Event> empty = (player, bucket) -> new PlayerBucketEmptyEvent(player,
				Material.valueOf(bucket));
		refusedUnlessKey(new String[][] { { "WATER_BUCKET", "Allow-Water", "You cannot place Water!" },
				{ "LAVA_BUCKET", "Allow-Lava", "You cannot place Lava!" } }, empty);
		start("");
		// Only water and lava buckets are checked; a milk bucket passes.
		assertFalse(cancelled(empty.apply(creative("Steve"), "MILK_BUCKET")), "MILK_BUCKET");
		assertFalse(cancelled(empty.apply(server.join("Alex"), "WATER_BUCKET")), "in Survival");
		assertFalse(cancelled(empty.apply(creative("Bypass", "CC.bucketbypass"), "LAVA_BUCKET")), "bypass");
		// The block bypass does not exempt buckets; buckets need their own bucket bypass.
		assertTrue(cancelled(empty.apply(creative("Builder", "CC.blockbypass"), "LAVA_BUCKET")), "block bypass");
	}

	@Test
	void golemsAndWithersAreNotBuilt() throws Exception {
		// The event carries no player, so the lambda ignores both arguments and only the spawn
		// reason decides.
		BiFunction<Player, String, Event> spawn = (player, reason) -> new CreatureSpawnEvent(
				SpawnReason.valueOf(reason));
		// These rows have no message, so refusedUnlessKey expects neither a player message nor any
		// alert for them.
		refusedUnlessKey(new String[][] { { "BUILD_WITHER", "Place-Wither" },
				{ "BUILD_IRONGOLEM", "Place-Iron-Golem" }, { "BUILD_SNOWMAN", "Place-Snow-Golem" } }, spawn);
		start("");
		// Spawns for any reason outside the build rows are left alone.
		assertFalse(cancelled(new CreatureSpawnEvent(SpawnReason.NATURAL)));
	}

	@Test
	void creativePlayersCannotUseListedItemsOnBlocks() throws Exception {
		// The static method fits BiFunction<Player, String, Event>, so heldItems() rows feed it
		// directly.
		refusedUnlessKey(heldItems(), ControlledCreativeTest::rightClickBlockWith);
		start("");
		Player steve = creative("Steve");
		steve.setItemInHand(new ItemStack(Material.MONSTER_EGG));
		// Only right-clicks on a block are checked; the same egg used in the air passes.
		assertFalse(cancelled(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR)), "in the air");
		assertFalse(cancelled(rightClickBlockWith(server.join("Alex"), "MONSTER_EGG")), "in Survival");
		assertFalse(cancelled(rightClickBlockWith(creative("Bypass", "CC.mobeggbypass"), "MONSTER_EGG")), "bypass");
	}
}
