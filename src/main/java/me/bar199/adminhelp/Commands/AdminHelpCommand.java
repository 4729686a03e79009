/*
 * Shows the /AdminHelp command listing to a player. The staff-only lines appear only with the
 * ahelp.use permission, and a console sender gets a refusal instead.
 */
package me.bar199.adminhelp.Commands;

import me.bar199.adminhelp.API;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class AdminHelpCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // For any other command name this returns false, which makes Bukkit show the command's
        // usage message.
        if (cmd.getName().equalsIgnoreCase("AdminHelp")) {
            if (!(sender instanceof Player)) {
                sender.sendMessage("You must be a player to use this command");
                return true;
            }

            Player p = (Player) sender;

            p.sendMessage(API.format("&f&l------------[&c&lAdmin&e&lHelp&f&l]------------"));
            p.sendMessage(API.format("&b•&e/AdminHelp &b- &cSee all commands."));
            p.sendMessage(API.format("&b•&e/Ahelp <MESSAGE> &b- &cSend message to admins."));
            // Without ahelp.use the player sees just the two public commands and the footer.
            if(p.hasPermission("ahelp.use")) {
                p.sendMessage(API.format("&b•&c/Ahreload &b- §eReload the config."));
                p.sendMessage(API.format("&b•&c/Requests &b- §eSee all the requests."));
                p.sendMessage(API.format("&b•&c/Asay <MESSAGE> &b- §eBoardcast message."));
                p.sendMessage(API.format("&b•&c/Amenu - &b- §eOpen the admin menu."));
            }
            p.sendMessage("");
            p.sendMessage(API.format("&fPlugin made by &bExampleDev"));
            p.sendMessage(API.format("&f&l------------[&c&lAdmin&e&lHelp&f&l]------------"));
            return true;
        }

        return false;
    }
}
