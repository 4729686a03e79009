// Stand-in for the Bukkit API: the item types the plug-in uses.
package org.bukkit;

public enum Material {
    AIR, PAPER, GREEN_WOOL, RED_WOOL, BLACK_STAINED_GLASS_PANE, GHAST_TEAR, FEATHER, CARROT, PRISMARINE_SHARD
}
