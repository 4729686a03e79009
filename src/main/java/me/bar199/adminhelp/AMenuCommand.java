/*
 * Opens the admin menu for a player who runs Amenu: the console gets a plain refusal, a player
 * without ahelp.use gets the configured prefix joined to the no-permission text, and anyone else
 * gets a fresh MainGUI opened for them.
 */
package me.bar199.adminhelp;

import me.bar199.adminhelp.Menus.MainGUI;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class AMenuCommand implements CommandExecutor {

    private Plugin plugin = AdminHelp.getPlugin(AdminHelp.class);

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("Amenu")) {
            if (!(sender instanceof Player)) {
                sender.sendMessage("You must be a player to use this command");
                return true;
            }

            Player p = (Player) sender;

            if(!p.hasPermission("ahelp.use")) {
                p.sendMessage(API.format(plugin.getConfig().getString("Messages.prefix") + plugin.getConfig().getString("Messages.nopermission")));
                return true;
            }

            new MainGUI(p).openInventory(p);
            return true;
        }
        // A false result makes the server send this command's usage text; it is reached only when
        // this executor is handed a command with some other name.
        return false;
    }
}
