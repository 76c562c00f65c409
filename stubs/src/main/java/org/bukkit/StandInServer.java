// Stand-in for a Bukkit server, which no reachable registry serves: it loads one plug-in and
// turns player actions typed on standard input into the events a server would raise.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Locale;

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
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class StandInServer {
	private StandInServer() {
	}

	/** Runs the plug-in jar given as the argument, its data folder under ./plugins, until stop. */
	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.err.println("usage: java -jar stubs/target/stubs-1.0.jar PLUGIN.jar");
			System.exit(2);
		}
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
		Server server = new Server(new File("plugins"));
		PluginManager pluginManager = server.getPluginManager();
		JavaPlugin plugin = pluginManager.loadPlugin(new File(args[0]));
		pluginManager.enablePlugin(plugin);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			String[] words = line.trim().split("\\s+");
			try {
				Event event = words[0].isEmpty() ? null : act(server, words);
				if (event != null) {
					pluginManager.callEvent(event);
					for (Player player : server.getOnlinePlayers()) {
						player.getMessages().forEach(m -> System.out.println(player.getName() + " <- " + m));
						player.getMessages().clear();
					}
					System.out.println(event.getClass().getSimpleName()
							+ (event.isCancelled() ? " cancelled" : " not cancelled"));
				}
			} catch (RuntimeException e) {
				System.out.println("error: " + line.trim() + ": " + e.getMessage());
			}
		}
		pluginManager.disablePlugin(plugin);
	}

	/** Carries out one line: changes a player, or returns the event the action raises. */
	private static Event act(Server server, String[] w) {
		switch (w[0]) {
		case "join":
			server.join(word(w, 1));
			return null;
		case "mode":
			player(server, w).setGameMode(parse(GameMode.class, w, 2));
			return null;
		case "fly":
			player(server, w).setFlying(parse(Flag.class, w, 2) == Flag.TRUE);
			return null;
		case "perm":
			player(server, w).addPermission(word(w, 2));
			return null;
		case "hold":
			player(server, w).setItemInHand(new ItemStack(parse(Material.class, w, 2)));
			return null;
		case "attack":
			return new EntityDamageByEntityEvent(entity(server, word(w, 1)), entity(server, word(w, 2)));
		case "drop":
			return new PlayerDropItemEvent(player(server, w), new Item(new ItemStack(parse(Material.class, w, 2))));
		case "open":
			return new InventoryOpenEvent(player(server, w), new Inventory(parse(InventoryType.class, w, 2)));
		case "click":
			return new InventoryClickEvent(player(server, w), new Inventory(parse(InventoryType.class, w, 2)));
		case "place":
			return new BlockPlaceEvent(player(server, w), new Block(parse(Material.class, w, 2)));
		case "bucket":
			return new PlayerBucketEmptyEvent(player(server, w), parse(Material.class, w, 2));
		case "spawn":
			return new CreatureSpawnEvent(parse(SpawnReason.class, w, 1));
		case "interact":
			return new PlayerInteractEvent(player(server, w), parse(Action.class, w, 2));
		default:
			throw new IllegalArgumentException("unknown action " + w[0]);
		}
	}

	private enum Flag {
		TRUE, FALSE
	}

	private static String word(String[] w, int i) {
		if (i >= w.length) {
			throw new IllegalArgumentException("too few words");
		}
		return w[i];
	}

	private static <E extends Enum<E>> E parse(Class<E> type, String[] w, int i) {
		String name = word(w, i);
		try {
			return Enum.valueOf(type, name.toUpperCase(Locale.ROOT));
		} catch (IllegalArgumentException e) {
			throw new IllegalArgumentException("unknown " + type.getSimpleName() + " " + name);
		}
	}

	private static Player player(Server server, String[] w) {
		Player player = server.getPlayer(word(w, 1));
		if (player == null) {
			throw new IllegalArgumentException("unknown player " + w[1]);
		}
		return player;
	}

	/** A joined player of that name, else a mob. */
	private static Entity entity(Server server, String name) {
		Player player = server.getPlayer(name);
		return player != null ? player : new Entity();
	}
}
