/*
 * Reloads config.yml when a player with ahelp.use runs Ahreload, then confirms with the prefix
 * read after the reload, so an edited prefix shows in that very message. The console and players
 * without the permission are refused, as in the other commands.
 */
package me.bar199.adminhelp.Commands;

import me.bar199.adminhelp.API;
import me.bar199.adminhelp.AdminHelp;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class AhReloadCommand implements CommandExecutor {

    private AdminHelp plugin = AdminHelp.getPlugin(AdminHelp.class);

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("Ahreload")) {
            if (!(sender instanceof Player)) {
                sender.sendMessage("You must be a player to use this command");
                return true;
            }

            Player p = (Player) sender;

            if(!p.hasPermission("ahelp.use")) {
                p.sendMessage(API.format(plugin.getConfig().getString("Messages.prefix") + plugin.getConfig().getString("Messages.nopermission")));
                return true;
            }

            // Only config.yml is read again here; requests.yml, held by RequestFile, is left as it
            // is in memory.
            plugin.reloadConfig();
            // The prefix is read after reloadConfig on purpose: read before it, the confirmation
            // would still carry the old prefix.
            p.sendMessage(API.format(plugin.getConfig().getString("Messages.prefix") + ChatColor.YELLOW + " The config has been reloaded."));
            return true;
        }
        return false;
    }
}
