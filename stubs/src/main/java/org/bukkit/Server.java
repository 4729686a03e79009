// Stand-in for the game server, not the real one: it loads one plug-in as a server does and plays
// it by console lines read from standard input (the README lists them).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public PrintStream out = System.out;
    public final File folder;
    private final File jar;
    private final World world = new World();
    private final List<Player> players = new ArrayList<>();
    private final CommandSender console = new CommandSender("CONSOLE");
    private final PluginManager pluginManager = new PluginManager();
    public final Map<String, PluginCommand> commands = new HashMap<>();
    public final List<BukkitRunnable> tasks = new ArrayList<>();
    public long ticks;
    public JavaPlugin plugin;
    public String pluginName;
    public URLClassLoader loader;
    private Map<String, Map<String, Object>> permissions;

    /** A server working in folder, with the plug-in jar (or classes folder) jar. */
    public Server(File folder, File jar) {
        this.folder = folder;
        this.jar = jar;
        Bukkit.server = this;
    }

    /** Loads the plug-in afresh in a class loader of its own, makes its commands and enables it. */
    @SuppressWarnings("unchecked")
    public void load() throws Exception {
        loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                Class<?> loaded = findLoadedClass(name);
                try {
                    return loaded != null ? loaded : findClass(name);
                } catch (ClassNotFoundException e) {
                    return super.loadClass(name, resolve);
                }
            }
        };
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        pluginName = (String) description.get("name");
        permissions = (Map<String, Map<String, Object>>) description.getOrDefault("permissions", Map.of());
        ((Map<String, Map<String, String>>) description.get("commands")).forEach((name, command) ->
                commands.put(name.toLowerCase(), new PluginCommand(name, command.get("usage"))));
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
        plugin.onEnable();
    }

    public void unload() {
        plugin.onDisable();
        plugin = null;
        commands.clear();
        tasks.clear();
        pluginManager.listeners.clear();
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public List<Player> getOnlinePlayers() {
        // The live join list is returned, so callers can change it; Bukkit's server gives an
        // unmodifiable view.
        return players;
    }

    public Player getPlayer(String name) {
        // Only a whole name matches here, ignoring case, where Bukkit's getPlayer also takes the
        // start of an online player's name.
        return players.stream().filter(p -> p.name.equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    /** plugin.yml's default for a permission the player was not granted: true, op or false. */
    public boolean permissionDefault(Player player, String permission) {
        Object value = permissions.getOrDefault(permission, Map.of()).getOrDefault("default", "op");
        // Only "op" and true grant the permission here; Bukkit also accepts a "not op" default,
        // which grants it to non-ops, but here it gives false.
        return "op".equals(value) ? player.isOp() : Boolean.TRUE.equals(value);
    }

    /** Runs one console line; see the README. */
    public void line(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "" -> { }
                case "join" -> players.add(new Player(words[1], words.length < 5 ? new Location(world, 0, 64, 0)
                        : new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]))));
                case "quit" -> players.remove(player(words[1]));
                case "op" -> player(words[1]).op = true;
                case "perm" -> player(words[1]).permissions.add(words[2]);
                case "click" -> click(player(words[1]), Integer.parseInt(words[2]), words.length > 3 && words[3].equals("right") ? ClickType.RIGHT : ClickType.LEFT);
                case "tick" -> tick(Integer.parseInt(words[1]));
                case "status" -> status();
                case "reload" -> {
                    unload();
                    load();
                }
                default -> {
                    if (words.length < 2 || !words[1].startsWith("/")) {
                        throw new IllegalArgumentException("unknown line: " + line);
                    }
                    command(words[0].equals("console") ? console : player(words[0]), words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
                }
            }
        } catch (IllegalArgumentException e) {
            out.println(e.getMessage());
        } catch (Exception e) {
            out.println("error: " + e + (e.getCause() == null ? "" : " caused by " + e.getCause()));
        }
    }

    private Player player(String name) {
        Player player = getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException("unknown player: " + name);
        }
        return player;
    }

    /** Runs a command by its executor; when it returns false the sender gets its usage. */
    private void command(CommandSender sender, String label, String[] args) {
        PluginCommand command = commands.get(label.toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command: " + label);
        } else if (!command.executor.onCommand(sender, command, label, args)) {
            sender.sendMessage(command.usage.replace("<command>", label));
        }
    }

    /** The player clicks a slot of the inventory they have open; unless cancelled, they take the item. */
    private void click(Player player, int slot, ClickType type) throws ReflectiveOperationException {
        if (player.view == null) {
            throw new IllegalArgumentException(player.name + " has no inventory open");
        }
        InventoryClickEvent event = new InventoryClickEvent(player, player.view, slot, type);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            // An uncancelled click only empties the slot; in Bukkit the item moves to the player's
            // cursor.
            player.view.top.setItem(slot, null);
        }
    }

    /** Ticks pass (20 a second), running the tasks that fall due. */
    private void tick(int count) {
        for (int i = 0; i < count; i++) {
            ticks++;
            for (BukkitRunnable task : new ArrayList<>(tasks)) {
                if (task.nextTick == ticks) {
                    task.nextTick += task.period;
                    task.run();
                }
            }
        }
    }

    private void status() {
        out.println("weather: " + (world.storm ? "rain" : "clear"));
        for (Player p : players) {
            out.println(p.name + " at " + p.location + ", op " + p.op + ", flying " + p.flying + ", allow-flight "
                    + p.allowFlight + ", hidden from " + p.hiddenFrom + (p.view == null ? "" : ", open: " + p.view.getTitle()));
            if (p.view == null) {
                continue;
            }
            for (int slot = 0; slot < p.view.top.getSize(); slot++) {
                ItemStack item = p.view.top.getItem(slot);
                if (item != null) {
                    out.println("  " + slot + " " + item.getType() + " " + item.getItemMeta().getDisplayName() + " " + item.getItemMeta().getLore());
                }
            }
        }
    }

    /** Starts in the working folder with the plug-in jar args[0]; stops at "stop" or end of input. */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), new File(args[0]));
        server.load();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            server.line(line);
        }
        server.unload();
    }
}
