// Stand-in for the Bukkit API: whoever runs a command, a player or the console.
package org.bukkit.command;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class CommandSender {
    public final String name;

    public CommandSender(String name) {
        this.name = name;
    }

    /** Prints what a player gets as "[Name] text", and console messages as they are. */
    public void sendMessage(String message) {
        Bukkit.getServer().out.println(this instanceof Player ? "[" + name + "] " + message : message);
    }

    @Override
    public String toString() {
        return name;
    }
}
