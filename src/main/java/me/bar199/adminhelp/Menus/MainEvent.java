/*
 * Handles clicks in the admin menu built by MainGUI, which it recognises by the inventory holder
 * being a MainGUI, and maps the clicked item's display name to an action: clear or rainy weather,
 * toggle fly, wipe chat, toggle vanish, or pull every online player to the clicker. Each check
 * compares against the colour-coded text that MainGUI produces by translating its '&' codes to
 * '§', so a label changed in one file must be changed in the other. Fly state lives in a
 * per-listener list, while vanish state is a static list shared across instances.
 */
package me.bar199.adminhelp.Menus;

import java.util.ArrayList;

import me.bar199.adminhelp.AdminHelp;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class MainEvent implements Listener {
    private final AdminHelp plugin;

    public MainEvent(AdminHelp instance){
        this.plugin = instance;
    }
    /**
     * Players this listener has given flight. A player in the list loses flight on the next Fly
     * click; one not in it is added and granted flight. As an instance field, it keeps separate
     * state for each MainEvent instance.
     */
    ArrayList<Player> flyers = new ArrayList<Player>();
    /**
     * Static, so vanish state is shared across listener instances and other classes can reach it
     * as MainEvent.vanish.
     */
    public static ArrayList<Player> vanish = new ArrayList<Player>();
    @EventHandler
    public void onClick(InventoryClickEvent e){
        Player p = (Player) e.getWhoClicked();
        ItemStack item = e.getCurrentItem();
        if(e.getInventory().getHolder() instanceof MainGUI){
            // Cancelling stops menu items from being taken or moved, whatever the click does next.
            e.setCancelled(true);
            // Handling stops on a null item; an air item stops it only when it also has no item
            // meta.
            if(item == null || item.getType() == Material.AIR){
                if(item == null || !item.hasItemMeta()){
                    return;
                }
            }
            // These are independent ifs rather than else-ifs, but every label is distinct, so at
            // most one action runs per click.
            if(item.getItemMeta().getDisplayName().equalsIgnoreCase("§e§lWeather clear")){
                // setStorm affects only the world the clicker is in.
                p.getWorld().setStorm(false);
                p.sendMessage(ChatColor.YELLOW + "The weather in world has been set to" + ChatColor.GREEN + " Clear");
            }
            if(item.getItemMeta().getDisplayName().equalsIgnoreCase("§e§lWeather rain")){
                p.getWorld().setStorm(true);
                p.sendMessage(ChatColor.YELLOW + "The weather in world has been set to" + ChatColor.GREEN + " Rain");
            }
            if(item.getItemMeta().getDisplayName().equalsIgnoreCase("§e§lFly")){
                if(flyers.contains(p)) {
                    p.setFlying(false);
                    p.setAllowFlight(false);
                    p.sendMessage("§eFly has been" + ChatColor.RED + ChatColor.BOLD + " Disabled" + ChatColor.YELLOW + "!");
                    flyers.remove(p);
                }else if(!flyers.contains(p)) {
                    flyers.add(p);
                    p.setAllowFlight(true);
                    p.setFlying(true);
                    p.sendMessage("§eFly has been" + ChatColor.GREEN + ChatColor.BOLD + " Enabled" + ChatColor.YELLOW + "!");
                }
            }
            if(item.getItemMeta().getDisplayName().equalsIgnoreCase("§e§lClear chat")){
                // Push old messages out of view with blank lines
                for(Player ap : Bukkit.getServer().getOnlinePlayers()) {
                    // Sends 120 blank lines (x = 0 to 119) to every online player; on the last
                    // pass, x == 119, the notice naming who cleared chat follows, so it lands
                    // below the blanks.
                    for(int x =0; x< 120; x++){
                        ap.sendMessage(" ");
                        if(x == 119){
                            ap.sendMessage(ChatColor.YELLOW + "The chat cleared by " + ChatColor.RED + p.getName());
                        }
                    }
                }
            }
            if(item.getItemMeta().getDisplayName().equalsIgnoreCase("§e§lVanish")){
                // If the clicker is already listed, they are shown again to each online player and
                // removed; otherwise they are hidden from each online player and added.
                if(MainEvent.vanish.contains(p)) {
                    for (Player vp : Bukkit.getOnlinePlayers()) {
                        vp.showPlayer(p);
                    }
                    MainEvent.vanish.remove(p);
                    p.sendMessage("§eVanish has been " + ChatColor.RED + ChatColor.BOLD + "Disabled" + ChatColor.YELLOW + ".");
                }else if(!vanish.contains(p)) {
                    for(Player vp : Bukkit.getOnlinePlayers()) {
                        vp.hidePlayer(p);
                    }
                    vanish.add(p);
                    p.sendMessage("§eVanish has been " + ChatColor.GREEN + ChatColor.BOLD + "Enabled" + ChatColor.YELLOW + ".");
                }
            }
            if(item.getItemMeta().getDisplayName().equalsIgnoreCase("§e§lTeleport all")){
                for(Player app : Bukkit.getServer().getOnlinePlayers()) {
                    // The loop includes the clicker, who is teleported to their own location and
                    // also receives the broadcast.
                    app.teleport(p);
                    app.sendMessage(ChatColor.YELLOW + "The staff member " +ChatColor.AQUA+p.getName()+" §eteleported all the players to his location!");
                }
            }
        }
    }
}
