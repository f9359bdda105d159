// Stand-in for the server's JavaPlugin: loads a plug-in jar by its plugin.yml and hands out its commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;

import org.bukkit.command.PluginCommand;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private static final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();

    public void onEnable() {
    }

    public void onDisable() {
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
        for (JavaPlugin plugin : plugins) {
            if (type.isInstance(plugin)) {
                return type.cast(plugin);
            }
        }
        throw new IllegalArgumentException(type.getName() + " is not a loaded plug-in");
    }

    public static List<JavaPlugin> getPlugins() {
        return plugins;
    }

    /** Creates the main class that plugin.yml names, with a class loader of its own, and its commands. */
    public static JavaPlugin load(File jar) throws IOException, ReflectiveOperationException {
        Map<String, Object> description;
        // A jar without plugin.yml fails here with NullPointerException, where Bukkit throws
        // InvalidDescriptionException.
        try (JarFile file = new JarFile(jar); InputStream in = file.getInputStream(file.getEntry("plugin.yml"))) {
            description = new Yaml().load(in);
        }
        ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, JavaPlugin.class.getClassLoader());
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        @SuppressWarnings("unchecked")
        Map<String, Object> commands = (Map<String, Object>) description.get("commands");
        if (commands != null) {
            for (String name : commands.keySet()) {
                // Each command is a bare PluginCommand; aliases, usage and permission in
                // plugin.yml are not read, unlike Bukkit.
                plugin.commands.put(name, new PluginCommand());
            }
        }
        plugins.add(plugin);
        return plugin;
    }
}
