// Stand-in for the Bukkit API: a task the server runs on its ticks.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    public long nextTick, period;

    /** Runs after delay ticks, then every period ticks until cancelled. */
    public void runTaskTimer(Plugin plugin, long delay, long period) {
        this.nextTick = Bukkit.getServer().ticks + delay;
        this.period = period;
        Bukkit.getServer().tasks.add(this);
    }

    public void cancel() {
        Bukkit.getServer().tasks.remove(this);
    }
}
