// Stand-in for the Bukkit API: a player clicks a slot of the inventory they have open.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {
    private final Player whoClicked;
    private final InventoryView view;
    private final int slot;
    private final ClickType click;
    private boolean cancelled;

    public InventoryClickEvent(Player whoClicked, InventoryView view, int slot, ClickType click) {
        this.whoClicked = whoClicked;
        this.view = view;
        this.slot = slot;
        this.click = click;
    }

    public Player getWhoClicked() {
        return whoClicked;
    }

    public InventoryView getView() {
        return view;
    }

    public Inventory getInventory() {
        return view.top;
    }

    public int getSlot() {
        return slot;
    }

    /** The item in the clicked slot, null when it is empty. */
    public ItemStack getCurrentItem() {
        return view.top.getItem(slot);
    }

    public ClickType getClick() {
        return click;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
