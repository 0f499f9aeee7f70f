// Stand-in for the Bukkit API (1.12): only the members this plug-in and its host stand-in call.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin
{
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private File configFile;
    private FileConfiguration config;

    /**
     * Called by the server before onEnable with the plug-in's parsed plugin.yml. The config lives in
     * plugins/(name)/config.yml under the server's folder.
     */
    public final void init(Map<?, ?> description, File serverFolder) {
        configFile = new File(new File(new File(serverFolder, "plugins"), String.valueOf(description.get("name"))), "config.yml");
        Object declared = description.get("commands");
        if (declared instanceof Map) {
            for (Object name : ((Map<?, ?>)declared).keySet()) {
                commands.put(String.valueOf(name).toLowerCase(), new PluginCommand(String.valueOf(name)));
            }
        }
    }

    public void onEnable() {
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (IOException ex) {
            // Bukkit logs a failed save and carries on; this stub throws.
            throw new IllegalStateException("Could not save " + configFile, ex);
        }
    }

    public void reloadConfig() {
        // No defaults from a bundled config.yml are merged here, unlike Bukkit's reloadConfig.
        config = new FileConfiguration();
        if (configFile.exists()) {
            try {
                config.load(configFile);
            } catch (IOException ex) {
                // Bukkit logs a load failure instead of throwing.
                throw new IllegalStateException("Could not load " + configFile, ex);
            }
        }
    }
}
