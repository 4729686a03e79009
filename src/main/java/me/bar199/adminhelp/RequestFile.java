package me.bar199.adminhelp;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * The requests.yml file in the plugin's data folder, shared by everything through getInstance().
 */
public class RequestFile {
    static RequestFile instance = new RequestFile();
    public static File rfile;
    FileConfiguration data;

    public static RequestFile getInstance() {
        return instance;
    }

    // Makes the data folder and requests.yml when missing, then loads it.
    public void setup(Plugin p) {
        if(!p.getDataFolder().exists()) {
            p.getDataFolder().mkdirs();
        }
        rfile = new File(p.getDataFolder(), "requests.yml");
        if(!rfile.exists()) {
            try {
                rfile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        data = YamlConfiguration.loadConfiguration(rfile);
    }

    public FileConfiguration getData() {
        return data;
    }

    public void saveData() {
        try {
            data.save(rfile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Reads requests.yml again.
    public void reloadData() {
        data = YamlConfiguration.loadConfiguration(rfile);
    }
}
