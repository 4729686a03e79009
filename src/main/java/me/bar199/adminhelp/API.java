package me.bar199.adminhelp;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class API {
    static RequestFile rf = RequestFile.getInstance();

    /**
     * Shared static flag that getRequest overwrites on every call, so it only reflects the player
     * checked last.
     */
    public static boolean isrequested = false;
    /**
     * Next GUI slot to fill; addRequest advances it by one per paper and removeReport steps it
     * back by one.
     */
    public static int slotmax = 0;

    // Get's the request for a player
    public static boolean getRequest(Player p) {
        // Any value under Requests.<uuid> counts as a request, since null means the section is
        // absent.
        if(rf.getData().getString("Requests." + p.getUniqueId()) == null) {
            isrequested = false;
        } else {
            isrequested = true;
        }
        return isrequested;
    }

    public static String getRequests(Player p) {
        List<String> requests = rf.getData().getStringList("Requests." + p.getUniqueId() + ".requesters");
        // Returns List.toString form, e.g. "[Steve, Steve]" after two requests, or "[]" when none
        // are stored.
        return requests.toString();
    }

    // Clear's the request for a player
    public static void clearRequest(Player p) {

        // If the player doesn't have a report then ignore
        // tying to delete them.
        if(!getRequest(p)) {
            return;
        }

        // Nulling the whole section drops username, request and requesters together.
        rf.getData().set("Requests." + p.getUniqueId(), null);
        rf.saveData();
    }

    // Clear all request
    public static void clearAllRequests() {
        RequestFile.rfile.delete();
        rf.reloadData();
        rf.saveData();
    }

    // Add a new request into the gui
    public static void addRequest(Player p, Inventory inv, int slot) {
        // If the player doesn't have a report then ignore
        // adding the report into the gui.
        if(!getRequest(p)) {
            return;
        }

        // Creates a paper for the requests gui
        ItemStack newrequest = new ItemStack(Material.PAPER);
        ItemMeta newrequestm = newrequest.getItemMeta();
        List<String> newrequestlore = new ArrayList<String>();

        // Sets the paper details
        newrequestm.setDisplayName(format(p.getName()));
        newrequestlore.add(format("&b&l&m--------------"));
        newrequestlore.add(format("&cRequest:"));
        // Each stored request line becomes one yellow lore line, in stored order.
        for(String requests : rf.getData().getStringList("Requests." + p.getUniqueId() + ".request")) {
            newrequestlore.add(format("&e" + requests));
        }
        newrequestlore.add(format("&b&l&m--------------"));
        newrequestlore.add(format("&aLeft Click to accept the request!"));
        newrequestlore.add(format("&cRight Click to remove this request!"));
        newrequestlore.add(format("&b&l&m--------------"));
        newrequestm.setLore(newrequestlore);
        newrequest.setItemMeta(newrequestm);

        // Adds the request into the gui
        if(slotmax > slot) {
            inv.setItem(slot++, newrequest);
        } else {
            inv.setItem(slot, newrequest);
        }
        // Counts every added paper, so a caller passing API.slotmax next fills the following slot.
        slotmax++;
    }

    // Remove's the players report from the
    // report gui and config.
    public static void removeReport(Player clickedrequest, Inventory inv, int slot) {

        ItemStack air = new ItemStack(Material.AIR);

        // The newest paper fills the freed slot, so the papers stay packed from slot 0.
        inv.setItem(slot, inv.getItem(slotmax - 1));
        inv.setItem(slotmax - 1, air);
        clearRequest(clickedrequest);
        slotmax--;
    }

    public static void removeAllReports(Inventory inv) {

        ItemStack air = new ItemStack(Material.AIR);
        slotmax = 0;

        for(int slot=0; slot < 53; slot++) {
            // Only slots 0 to 44 are cleared; slots 45 and above keep their items.
            if(slot == 45) {
                return;
            }
            inv.setItem(slot, air);
        }
    }

    public static String format(String msg) {
        // Turns '&' codes such as "&c" into the section-sign codes the client renders.
        return ChatColor.translateAlternateColorCodes('&', msg);
    }

}
