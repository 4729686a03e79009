// Stand-in for the Bukkit API: a player online in the stand-in server.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class Player extends CommandSender {
    private final UUID uuid;
    public boolean op, flying, allowFlight;
    public final Set<String> permissions = new HashSet<>();
    public final Set<Player> hiddenFrom = new LinkedHashSet<>();
    public Location location;
    public InventoryView view;

    public Player(String name, Location location) {
        super(name);
        this.location = location;
        // The same name always gets the same UUID, as on a server in offline mode.
        uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    public boolean isOp() {
        return op;
    }

    public boolean hasPermission(String permission) {
        return permissions.contains(permission) || Bukkit.getServer().permissionDefault(this, permission);
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.world;
    }

    /**
     * Turning flight on here is accepted even when allowFlight is false, unlike Bukkit, which
     * throws IllegalArgumentException in that case.
     */
    public void setFlying(boolean flying) {
        this.flying = flying;
    }

    public void setAllowFlight(boolean allowFlight) {
        this.allowFlight = allowFlight;
    }

    /** This player no longer sees the other one. */
    public void hidePlayer(Player other) {
        other.hiddenFrom.add(this);
    }

    public void showPlayer(Player other) {
        other.hiddenFrom.remove(this);
    }

    public void teleport(Player destination) {
        location = destination.location;
    }

    public InventoryView openInventory(Inventory inventory) {
        return view = new InventoryView(inventory);
    }

    public void closeInventory() {
        view = null;
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        Bukkit.getServer().out.println("[" + name + "] sound " + sound);
    }
}
