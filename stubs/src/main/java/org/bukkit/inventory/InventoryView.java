// Stand-in for the Bukkit API: an inventory as a player has it open.
package org.bukkit.inventory;

public class InventoryView {
    public final Inventory top;

    public InventoryView(Inventory top) {
        this.top = top;
    }

    public String getTitle() {
        return top.title;
    }
}
