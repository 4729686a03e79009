/*
 * Builds the two-row "Admin Menu" inventory holding the six labelled buttons that MainEvent reacts
 * to. The inventory's holder is the MainGUI itself, which is how MainEvent tells menu clicks apart
 * from other inventories. Each button's name and lore pass through color, so their '&' codes
 * become the '§' codes that MainEvent compares against. Each construction makes a fresh inventory,
 * which openInventory shows to a player.
 */
package me.bar199.adminhelp.Menus;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MainGUI implements InventoryHolder{
    private final Inventory inv;
    private final String title = "Admin Menu";
    List<String> lore = new ArrayList<>();
    public MainGUI(Player p) {
        // 9 * 2 gives 18 slots; the buttons sit at 3, 4 and 5 in the top row and at 12, 13 and 14
        // directly below.
        this.inv = Bukkit.createInventory(this, 9 * 2, title);
        this.inv.setItem(5, customItem(Material.GHAST_TEAR, "&e&lWeather clear", "&7Set the weather to clear."));
        this.inv.setItem(14, customItem(Material.GHAST_TEAR, "&e&lWeather rain", "&7Set the weather to rain."));
        this.inv.setItem(3, customItem(Material.FEATHER, "&e&lFly", "&7On/Off fly mode."));
        this.inv.setItem(4, customItem(Material.PAPER, "&e&lClear chat", "&7Clear the chat."));
        this.inv.setItem(12, customItem(Material.CARROT, "&e&lVanish", "&7On/Off vanish mode."));
        this.inv.setItem(13, customItem(Material.PRISMARINE_SHARD, "&e&lTeleport all", "&7Teleport all the players to your location."));
    }
    @Override
    public Inventory getInventory() { return inv; }
    public void openInventory(Player p) {
        p.openInventory(inv);
    }
     /**
      * Returns a single item whose name and one lore line are both colour-translated; for example
      * "&7Set the weather to clear." becomes grey text.
      */
     public final ItemStack customItem(Material material, String displayName, String lore) {
        ItemStack item = new ItemStack(material, 1);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(color(displayName));
        List<String> lores = new ArrayList<>();
        lores.add(color(lore));
        meta.setLore(lores);
        item.setItemMeta(meta);
        return item;
     }
    /**
     * Same as the lore version but leaves the item without lore.
     */
    public final ItemStack customItem(Material material, String displayName) {
        ItemStack item = new ItemStack(material);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(color(displayName));
        item.setItemMeta(meta);
        return item;
    }
    /**
     * Turns '&' followed by a colour or format code into the '§' form, so "&e&lFly" becomes
     * "§e§lFly"; other '&' characters stay as they are.
     */
    public String color(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }
}
