/*
 * Starts and stops the plugin. On enable it prints a console banner, binds each command name to
 * its executor, registers the two menu listeners, sets up the shared request file, replays stored
 * requests into the requests menu through load, and finally loads the config defaults. On disable
 * it prints a shutdown banner and runs load again. The request file and the menu slot counter are
 * static state shared with API and the command classes.
 */
package me.bar199.adminhelp;

import me.bar199.adminhelp.Commands.AdminHelpCommand;
import me.bar199.adminhelp.Commands.AhReloadCommand;
import me.bar199.adminhelp.Commands.AhelpCommand;
import me.bar199.adminhelp.Commands.RequestsCommand;
import me.bar199.adminhelp.Commands.AsayCommand;
import me.bar199.adminhelp.Menus.MainEvent;
import me.bar199.adminhelp.Menus.RequestsEvent;
import me.bar199.adminhelp.Menus.RequestsGui;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class AdminHelp extends JavaPlugin {
    RequestFile rf = RequestFile.getInstance();

    @Override
    public void onEnable() {
        Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.YELLOW + "- - - - - - - - - - - - - - - - - ");
        Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.YELLOW + "|                                |");
        Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.YELLOW + "|      §bAdminHelp is now work!    §e|");
        Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.YELLOW + "|                                |");
        Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.YELLOW + "- - - - - - - - - - - - - - - - - ");

        // Each name must be declared as a command of this plugin, because getCommand returns null
        // for an unknown name.
        getCommand("Ahelp").setExecutor(new AhelpCommand());
        getCommand("Requests").setExecutor(new RequestsCommand());
        getCommand("AdminHelp").setExecutor(new AdminHelpCommand());
        getCommand("Asay").setExecutor(new AsayCommand());
        getCommand("Ahreload").setExecutor(new AhReloadCommand());
        getCommand("Amenu").setExecutor(new AMenuCommand());

        Bukkit.getServer().getPluginManager().registerEvents(new RequestsEvent(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new MainEvent(this), this);

        // This must run before load(), since API.addRequest reads request data through this same
        // RequestFile instance.
        rf.setup(this);

        // Check to see if there is any requests left in the request file
        load();

        // Config
        getConfig().options().copyDefaults(true);
        // The defaults are copied in and reloaded, and saveDefaultConfig only writes config.yml
        // when the file does not exist yet.
        reloadConfig();
        saveDefaultConfig();
    }

    @Override
    public void onDisable() {
        Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.YELLOW + "- - - - - - - - - - - - - - - - - ");
        Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.YELLOW + "|                                |");
        Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.YELLOW + "|   §cAdminHelp is now shut down!  §e|");
        Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.YELLOW + "|                                |");
        Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.YELLOW + "- - - - - - - - - - - - - - - - - ");

        // Check and see if any of the online players
        // have a request saved into the request file.
        load();
    }

    // Function to see if any request are saved into the request file and if
    // there is will be added into the request menu.
    public static void load() {
        // Only online players are walked. addRequest skips anyone without a stored entry and
        // appends a paper at API.slotmax for the rest, so three players with requests fill slots
        // 0, 1 and 2.
        for(Player p : Bukkit.getOnlinePlayers()) {
            API.addRequest(p, RequestsGui.reportgui, API.slotmax);
        }
    }

}
