// Stand-in for the Bukkit API: a chest-style inventory with a title.
package org.bukkit.inventory;

import org.bukkit.Material;

public class Inventory {
    private final InventoryHolder holder;
    private final ItemStack[] items;
    public final String title;

    public Inventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.items = new ItemStack[size];
        this.title = title;
    }

    /** A slot set to AIR or null is empty. */
    public void setItem(int slot, ItemStack item) {
        items[slot] = item == null || item.getType() == Material.AIR ? null : item;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public int getSize() {
        return items.length;
    }

    public InventoryHolder getHolder() {
        return holder;
    }
}
