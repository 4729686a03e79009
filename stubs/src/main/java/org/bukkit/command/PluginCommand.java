// Stand-in for the Bukkit API: a plug-in's command, to which the plug-in hands its executor.
package org.bukkit.command;

public class PluginCommand extends Command {
    public PluginCommand(String name, String usage) {
        super(name, usage);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }
}
