// Stand-in for the server's YamlConfiguration: values on dotted paths, with defaults, read and written as YAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
    private final Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private boolean copyDefaults;

    /** Empty when the file is missing or holds no mapping. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            // Malformed YAML throws SnakeYAML's runtime exception out of this stub, whereas Bukkit
            // logs it and returns an empty configuration.
            Object root = new Yaml().load(reader);
            if (root instanceof Map) {
                flatten("", (Map<?, ?>) root, config.values);
            }
        } catch (IOException e) {
        }
        return config;
    }

    private static void flatten(String prefix, Map<?, ?> map, Map<String, Object> into) {
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            String path = prefix + entry.getKey();
            if (entry.getValue() instanceof Map) {
                flatten(path + ".", (Map<?, ?>) entry.getValue(), into);
            } else {
                into.put(path, entry.getValue());
            }
        }
    }

    private Object get(String path) {
        return values.containsKey(path) ? values.get(path) : defaults.get(path);
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : String.valueOf(value);
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public void addDefault(String path, Object value) {
        defaults.put(path, value);
    }

    /** Options and configuration are one object here: options().copyDefaults(true). */
    public YamlConfiguration options() {
        return this;
    }

    /** When set, save writes the defaults for every path that has no value. */
    public YamlConfiguration copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }

    /**
     * Bukkit creates the file's parent folders before writing; this stub does not, so a missing
     * folder makes save throw.
     */
    public void save(File file) throws IOException {
        Map<String, Object> flat = new LinkedHashMap<>();
        if (copyDefaults) {
            flat.putAll(defaults);
        }
        flat.putAll(values);
        Map<String, Object> root = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : flat.entrySet()) {
            Map<String, Object> section = root;
            String[] keys = entry.getKey().split("\\.");
            for (int i = 0; i < keys.length - 1; i++) {
                @SuppressWarnings("unchecked")
                Map<String, Object> next = (Map<String, Object>) section.get(keys[i]);
                if (next == null) {
                    next = new LinkedHashMap<>();
                    section.put(keys[i], next);
                }
                section = next;
            }
            section.put(keys[keys.length - 1], entry.getValue());
        }
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            new Yaml(options).dump(root, writer);
        }
    }
}
