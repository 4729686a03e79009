// Stand-in for the Bukkit API: a spot in a world.
package org.bukkit;

public class Location {
    public final World world;
    public final double x, y, z;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public String toString() {
        return world.name + " " + x + " " + y + " " + z;
    }
}
