/*
 * Holds one static 54-slot "Requests Gui" inventory shared by every viewer, so a change made by
 * one staff member shows for everyone who has it open. openReports refills the bottom row with
 * control items each time it runs and then opens the inventory. RequestsEvent matches clicks by
 * this title and by the button names set here.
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

public class RequestsGui implements InventoryHolder {
    List<String> lore = new ArrayList<>();
    /**
     * Writes the bottom row, slots 45 to 53: clear-all at 45, close at 53, and black glass panes
     * named " " in 46 to 52 as filler.
     */
    public static void openReports(Player p) {
        reportgui.setItem(45, customItem(Material.GREEN_WOOL,"&a&lClear all requests.", "&7Click to clear all the requests gui."));
        reportgui.setItem(53, customItem(Material.RED_WOOL,"&a&lClose.", "&7Click to close the menu."));
        reportgui.setItem(46, customItem(Material.BLACK_STAINED_GLASS_PANE,  " "));
        reportgui.setItem(47, customItem(Material.BLACK_STAINED_GLASS_PANE,  " "));
        reportgui.setItem(48, customItem(Material.BLACK_STAINED_GLASS_PANE,  " "));
        reportgui.setItem(49, customItem(Material.BLACK_STAINED_GLASS_PANE,  " "));
        reportgui.setItem(50, customItem(Material.BLACK_STAINED_GLASS_PANE,  " "));
        reportgui.setItem(51, customItem(Material.BLACK_STAINED_GLASS_PANE,  " "));
        reportgui.setItem(52, customItem(Material.BLACK_STAINED_GLASS_PANE,  " "));
        p.openInventory(reportgui);

    }

    /**
     * Created with a null holder, so clicks are identified by title rather than by holder. Static
     * initialisers run when the class is first loaded, so this inventory exists before openReports
     * uses it even though it is declared below.
     */
    public static Inventory reportgui = Bukkit.createInventory(null, 9 * 6,"Requests Gui");


    /**
     * Returns the shared static inventory, whichever instance is asked.
     */
    public Inventory getInventory() {
        return reportgui;
    }

    public static final ItemStack customItem(Material material, String displayName) {
        ItemStack item = new ItemStack(material);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(color(displayName));
        item.setItemMeta(meta);
        return item;
    }

    /**
     * Builds one item with a colour-translated name and a single colour-translated lore line.
     */
    public static final ItemStack customItem(Material material, String displayName, String Lore) {
        ItemStack item = new ItemStack(material);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(color(displayName));
        List<String> lore = new ArrayList<>();
        lore.add(color(Lore));
        meta.setLore(lore);
        item.setItemMeta(meta);
        return item;
    }

    /**
     * Converts '&' colour codes to the '§' form that RequestsEvent compares against, turning
     * "&a&lClose." into "§a§lClose.".
     */
    public static String color(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }
}
