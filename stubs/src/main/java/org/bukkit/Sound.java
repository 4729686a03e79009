// Stand-in for the Bukkit API: the sounds the plug-in plays.
package org.bukkit;

public enum Sound {
    BLOCK_NOTE_BLOCK_PLING, ENTITY_PLAYER_LEVELUP
}
