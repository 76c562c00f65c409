/*
 * Reruns every test of ControlledCreativeTest with its overrides, since JUnit also runs inherited
 * test methods on this subclass. The overrides expect version "2.0", three more default keys,
 * inventory checks on an open event instead of a click, two more refused held items, and one alert
 * per refusal. Two tests of its own cover per-item bypass permissions and who receives attack
 * alerts under each setting.
 */
package com.gmail.btincher99;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.Test;

/** The jobs of the earlier part as the later part does them, and the later part's own. */
class ControlledCreativeLaterTest extends ControlledCreativeTest {
	@Override
	String version() {
		return "2.0";
	}

	@Override
	Map<String, Object> defaults() {
		Map<String, Object> keys = new LinkedHashMap<>();
		// Alert-Operators is the only key expected as true; Map.equals ignores order, so placing
		// it first has no effect on the comparison.
		keys.put("Alert-Operators", true);
		keys.putAll(super.defaults());
		keys.put("Allow-Potions", false);
		keys.put("Allow-Ender-Eyes", false);
		return keys;
	}

	@Override
	Event useInventory(Player player, InventoryType type) {
		return new InventoryOpenEvent(player, new Inventory(type));
	}

	@Override
	String[][] heldItems() {
		// The mob egg row is kept first, so refusedUnlessKey checks it along with the two new
		// items.
		return new String[][] { super.heldItems()[0],
				{ "POTION", "Allow-Potions", "You cannot use potions!" },
				{ "EYE_OF_ENDER", "Allow-Ender-Eyes", "You cannot use Ender Eyes!" } };
	}

	@Test
	void potionsHaveTheirOwnBypassAndEnderEyesShareTheMobEggOne() throws Exception {
		start("");
		// Potions have their own bypass permission.
		assertFalse(cancelled(rightClickBlockWith(creative("Brewer", "CC.potionbypass"), "POTION")));
		assertFalse(cancelled(rightClickBlockWith(creative("Bypass", "CC.mobeggbypass"), "EYE_OF_ENDER")));
		// The mob egg bypass exempts Ender Eyes but not potions.
		assertTrue(cancelled(rightClickBlockWith(creative("Bypass", "CC.mobeggbypass"), "POTION")));
	}

	@Override
	int alertsPerRefusal() {
		// One alert per refused action that has a message; silent rows still expect none.
		return 1;
	}

	@Test
	void attacksAlertOnlinePlayersHoldingReceiveUnlessAlertsAreOff() throws Exception {
		String alert = PREFIX + ChatColor.WHITE + "Steve" + ChatColor.DARK_RED + " Tried to attack a player while ";
		// Trace: with "" the flying Creative attacker is refused for Creative, giving "in
		// Creative!"; with Creative PvP allowed, the flying check refuses, giving "flying!"; with
		// Alert-Operators false, the attack is still refused but no alert is sent.
		for (String config : new String[] { "", "Allow-Creative-PvP: true\n", "Alert-Operators: false\n" }) {
			start(config);
			Player operator = server.join("Operator");
			operator.addPermission("CC.recieve");
			Player other = server.join("Other");
			Player steve = creative("Steve");
			steve.setFlying(true);
			assertTrue(cancelled(new EntityDamageByEntityEvent(steve, other)), config);
			// A config starting with "Allow" can only be the PvP case, which tells it apart from
			// the alerts-off case.
			assertEquals(config.isEmpty() ? List.of(alert + "in Creative!")
					: config.startsWith("Allow") ? List.of(alert + "flying!") : List.of(), operator.getMessages(), config);
			// The victim lacks the receive permission, so it must never get an alert.
			assertEquals(List.of(), other.getMessages());
		}
	}
}
