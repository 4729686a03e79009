/*
 * Handles /Ahelp. A permitted player who is not on cooldown has the message appended to their
 * entry in the request file, and a paper is added to the requests menu. Every online player with
 * ahelp.see or op is then alerted. A per-player countdown then starts from Messages.cooldown, and
 * while it runs further uses only report the seconds left. The two maps share their keys: both
 * entries are added together and removed together when the count reaches zero.
 */
package me.bar199.adminhelp.Commands;

import java.util.HashMap;
import java.util.List;

import me.bar199.adminhelp.API;
import me.bar199.adminhelp.AdminHelp;
import me.bar199.adminhelp.Menus.RequestsGui;
import me.bar199.adminhelp.RequestFile;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;

public class AhelpCommand implements CommandExecutor {

    RequestFile rf = RequestFile.getInstance();
    private Plugin plugin = AdminHelp.getPlugin(AdminHelp.class);
    /**
     * Holds the repeating countdown task for each player on cooldown.
     */
    private HashMap<Player, BukkitRunnable> cooldownTask = new HashMap<>();
    /**
     * Holds the seconds left for each player. Having a key in this map is what marks the player as
     * on cooldown.
     */
    private HashMap<Player, Integer> cooldownTime = new HashMap<>();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("AHelp")) {
            if (!(sender instanceof Player)) {
                sender.sendMessage("You must be a player to use this command");
                return true;
            }

            Player p = (Player) sender;

            if(!p.hasPermission("ahelp.helpme")) {
                p.sendMessage(API.format(plugin.getConfig().getString("Messages.prefix") + plugin.getConfig().getString("Messages.nopermission")));
                return true;
            }

            // The cooldown check comes before the argument check, so a player on cooldown gets the
            // wait message even with no message typed.
            if(cooldownTime.containsKey(p)) {

                p.sendMessage(API.format(plugin.getConfig().getString("Messages.prefix") + " §cYou're on cooldown please wait §4" + cooldownTime.get(p)+ "&c more seconds."));
            } else {
                if (args.length == 0) {
                    p.sendMessage(API.format(plugin.getConfig().getString("Messages.prefix") + ChatColor.RED + " Please use format" + ChatColor.YELLOW + " /Ahelp <message>"));
                    return true;
                }

                String ah = "";
                // Each argument is followed by a space, so ["need", "help"] becomes "need help ".
                for (int i = 0; i != args.length; i++) {
                    ah = ah + args[i] + " ";
                }

                // getStringList gives an empty list when the path is missing, so a first request
                // starts a new list. Earlier requests are kept and the new one is added
                // lowercased.
                List<String> requestsList = rf.getData().getStringList("Requests." + p.getUniqueId() + ".request");
                requestsList.add(ah.toLowerCase());

                List<String> requesterslist = rf.getData().getStringList("Requests." + p.getUniqueId() + ".requesters");
                requesterslist.add(p.getName());

                // The entry is written and saved before addRequest, because addRequest only adds a
                // paper when an entry exists under this UUID.
                rf.getData().set("Requests." + p.getUniqueId() + ".username", p.getName());
                rf.getData().set("Requests." + p.getUniqueId() + ".request", requestsList);
                rf.getData().set("Requests." + p.getUniqueId() + ".requesters", requesterslist);
                rf.saveData();
                // API.slotmax is the next free slot. addRequest advances it after placing the
                // paper.
                API.addRequest(p, RequestsGui.reportgui, API.slotmax);
                p.sendMessage(API.format(plugin.getConfig().getString("Messages.prefix") + ChatColor.YELLOW + " Your request has been sent to the staff"));
                for(Player online : Bukkit.getServer().getOnlinePlayers()) {
                    if(online.hasPermission("ahelp.see") || online.isOp()) {
                        online.sendMessage(API.format("&b&m----------------"));
                        online.sendMessage(API.format("                       "));
                        online.sendMessage(API.format("   &c&lNEW &eRequest!      "));
                        online.sendMessage(API.format("                       "));
                        online.sendMessage(API.format("   &cPlayer &e"+p.getName()+"     "));
                        online.sendMessage(API.format("                       "));
                        online.sendMessage(API.format("   &cReason &e" + ah + "     "));
                        online.sendMessage(API.format("                       "));
                        online.sendMessage(API.format("&b&m----------------"));
                    }
                }
                // For example, with a cooldown of 30 the task first runs after 20 ticks, about one
                // second. It removes one second per run and drops both map entries on the 30th
                // run.
                cooldownTime.put(p, plugin.getConfig().getInt("Messages.cooldown"));
                cooldownTask.put(p, new BukkitRunnable() {
                    @Override
                    public void run() {
                        // With a configured cooldown of 0 or less, the first run goes to zero or
                        // below and ends the cooldown at once.
                        cooldownTime.put(p, cooldownTime.get(p) - 1);
                        if (cooldownTime.get(p) <= 0) {
                            cooldownTask.remove(p);
                            cooldownTime.remove(p);
                            cancel();
                        }
                    }
                });
                // The delay and the period are both 20 ticks, so the count falls once per second
                // at the normal tick rate.
                cooldownTask.get(p).runTaskTimer(plugin, 20L, 20L);
            }
            return true;
        }
        return false;
    }
}
