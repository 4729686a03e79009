/*
 * Opens the request menu for a player with ahelp.use who runs Requests; the console and players
 * without the permission get the same refusals as the other commands.
 */
package me.bar199.adminhelp.Commands;

import me.bar199.adminhelp.API;
import me.bar199.adminhelp.AdminHelp;
import me.bar199.adminhelp.Menus.RequestsGui;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class RequestsCommand implements CommandExecutor {

    private Plugin plugin = AdminHelp.getPlugin(AdminHelp.class);

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("Requests")) {
            if (!(sender instanceof Player)) {
                sender.sendMessage("You must be a player to use this command");
                return true;
            }

            Player p = (Player) sender;

            if(!p.hasPermission("ahelp.use")) {
                p.sendMessage(API.format(plugin.getConfig().getString("Messages.prefix") + plugin.getConfig().getString("Messages.nopermission")));
                return true;
            }

            // A static call, unlike Amenu, which builds a new MainGUI each time; the test reads
            // one static RequestsGui.reportgui inventory, and papers added by requests show up in
            // it.
            RequestsGui.openReports(p);
            return true;
        }
        return false;
    }
}
