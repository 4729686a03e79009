/*
 * Handles clicks in the shared requests inventory, which it recognises by the view title "Requests
 * Gui" because that inventory has no holder. A paper item stands for one player's request and is
 * resolved by treating its display name as an online player's name. A left click tells both sides
 * that the clicker is handling the request and, for players with ahelp.see or op, prints the
 * stored reasons from RequestFile. A right click removes that report from RequestsGui.reportgui at
 * the clicked slot, and the wool buttons close the menu or clear all requests from storage and
 * from the inventory.
 */
package me.bar199.adminhelp.Menus;

import me.bar199.adminhelp.API;
import me.bar199.adminhelp.AdminHelp;
import me.bar199.adminhelp.RequestFile;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public class RequestsEvent implements Listener {
    /**
     * Taken from the AdminHelp plugin instance to read the Messages.prefix config value.
     */
    private Plugin plugin = AdminHelp.getPlugin(AdminHelp.class);
    /**
     * Shared RequestFile instance whose data holds reasons under Requests.<uuid>.request.
     */
    static RequestFile rf = RequestFile.getInstance();
    @EventHandler
    public void onClick(InventoryClickEvent e) {
        Player p = (Player) e.getWhoClicked();
        ItemStack item = e.getCurrentItem();
        // Empty slots stop here before the title check, so the later getItemMeta calls never see a
        // null item.
        if (e.getCurrentItem() == null) {
            return;
        }
        if (e.getView().getTitle().equalsIgnoreCase("Requests Gui")) {
            // Cancelled so items can't be taken out of the shared inventory.
            e.setCancelled(true);
            if (e.getCurrentItem().getType() == Material.PAPER) {
                // Request items are named after the requesting player
                Player clickedrequest = Bukkit.getServer().getPlayer(e.getCurrentItem().getItemMeta().getDisplayName());
                if (clickedrequest == null) {
                    p.sendMessage(ChatColor.RED + "Player is null");
                    return;
                }
                // Only plain left and right clicks act, so shift and other click types on a paper
                // item do nothing.
                if (e.getClick() == ClickType.LEFT) {
                    clickedrequest.sendMessage(API.format(plugin.getConfig().getString("Messages.prefix") + " " + ChatColor.AQUA + p.getName() + ChatColor.YELLOW + " is handling your request!"));
                    p.sendMessage(API.format(plugin.getConfig().getString("Messages.prefix") + ChatColor.YELLOW + " You're handling " + ChatColor.AQUA + clickedrequest.getName() + ChatColor.YELLOW + "'s request."));
                    if (p.hasPermission("ahelp.see") || p.isOp()) {
                        p.sendMessage(API.format("&b&m----------------"));
                        p.sendMessage(API.format("                       "));
                        p.sendMessage(API.format("   &eRequest information!      "));
                        p.sendMessage(API.format("                       "));
                        p.sendMessage(API.format("   &cPlayer &e" + clickedrequest.getName() + "     "));
                        p.sendMessage(API.format("                       "));
                        // Each stored reason is printed with its own closing separator, so a
                        // player with two reasons produces two separator lines.
                        for (String request : rf.getData().getStringList("Requests." + clickedrequest.getUniqueId() + ".request")) {
                            p.sendMessage(API.format("   &cReason &e" + request + "     "));
                            p.sendMessage(API.format("                       "));
                            p.sendMessage(API.format("&b&m----------------"));
                        }
                    }
                    p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 2, 1);
                } else if (e.getClick() == ClickType.RIGHT) {
                    // Passes the clicked slot so that exact paper item is removed from the shared
                    // inventory.
                    API.removeReport(clickedrequest, RequestsGui.reportgui, e.getSlot());
                    p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 2, 1);
                }
            }
            // These checks run for every non-null item, including paper items already handled
            // above.
            if (item.getItemMeta().getDisplayName().equalsIgnoreCase("§a§lClose.")) {
                p.closeInventory();
                p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 2, 1);
            }
            if (item.getItemMeta().getDisplayName().equalsIgnoreCase("§a§lClear all requests.")) {
                // Clears stored requests first, then removes the report items from the inventory.
                API.clearAllRequests();
                API.removeAllReports(RequestsGui.reportgui);
                p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 2, 1);
            }
        }
    }
}
