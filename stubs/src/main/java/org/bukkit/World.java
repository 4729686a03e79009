// Stand-in for the Bukkit API: the server's one world and its weather.
package org.bukkit;

public class World {
    public final String name = "world";
    public boolean storm;

    public void setStorm(boolean storm) {
        this.storm = storm;
    }
}
