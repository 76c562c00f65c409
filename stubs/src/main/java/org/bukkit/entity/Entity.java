// Stand-in for the Bukkit API, which no reachable registry serves: only what the plug-in calls.
package org.bukkit.entity;

/** Any entity; one that is no Player stands for a mob. */
public class Entity {
}
