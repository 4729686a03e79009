// Stand-in for the Bukkit API: the base of a plug-in's main class.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private FileConfiguration config;

    public void onEnable() {
    }

    public void onDisable() {
    }

    /** The instance the server loaded. */
    public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
        return type.cast(Bukkit.getServer().plugin);
    }

    public File getDataFolder() {
        return new File(Bukkit.getServer().folder, "plugins/" + Bukkit.getServer().pluginName);
    }

    public PluginCommand getCommand(String name) {
        return Bukkit.getServer().commands.get(name.toLowerCase());
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    /** Reads config.yml from the data folder, over the jar's config.yml as defaults. */
    public void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
        // When the jar holds no config.yml, this fails on a null resource, unlike Bukkit, which
        // then keeps the configuration without defaults.
        try (InputStream in = jarConfig()) {
            config.defaults = YamlConfiguration.loadConfiguration(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Writes the jar's config.yml into the data folder when there is none. */
    public void saveDefaultConfig() {
        File file = new File(getDataFolder(), "config.yml");
        if (!file.exists()) {
            try (InputStream in = jarConfig()) {
                file.getParentFile().mkdirs();
                Files.copy(in, file.toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    private InputStream jarConfig() throws IOException {
        return Bukkit.getServer().loader.findResource("config.yml").openStream();
    }
}
