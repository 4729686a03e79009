/*
 * Handles /Asay. For a player with ahelp.asay, the arguments are joined and sent to every online
 * player behind the Messages.broadcast-prefix config value. The console, players without
 * permission and calls with no arguments get an error line instead.
 */
package me.bar199.adminhelp.Commands;

import me.bar199.adminhelp.API;
import me.bar199.adminhelp.AdminHelp;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class AsayCommand implements CommandExecutor {

    private Plugin plugin = AdminHelp.getPlugin(AdminHelp.class);

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("Asay")) {

            if (!(sender instanceof Player)) {
                sender.sendMessage("You must be a player to use this command");
                return true;
            }

            Player p = (Player) sender;

            if(!p.hasPermission("ahelp.asay")) {
                p.sendMessage(API.format(plugin.getConfig().getString("Messages.prefix") + plugin.getConfig().getString("Messages.nopermission")));
                return true;
            }

            if (args.length == 0) {
                p.sendMessage(ChatColor.RED + "Please use format" + ChatColor.YELLOW + " /Asay <message>");
                return true;
            }

            String bc = "";
            // Each word is followed by a space, so the broadcast ends with a trailing space.
            for (int i = 0; i != args.length; i++) {
                bc = bc + args[i] + " ";
            }

            for (Player all : Bukkit.getOnlinePlayers()) {
                // The prefix and the message go through API.format together, so & color codes
                // typed in the message are translated as well.
                all.sendMessage(API.format(plugin.getConfig().getString("Messages.broadcast-prefix") + bc));
            }
            return true;
        }
        return false;
    }
}
