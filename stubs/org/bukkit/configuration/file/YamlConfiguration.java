// Bukkit 1.8.8 stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    public static YamlConfiguration loadConfiguration(File file) {
        // An unreadable file quietly gives an empty config and malformed YAML throws; Bukkit logs
        // both instead.
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            return loadConfiguration(reader);
        } catch (IOException e) {
            return new YamlConfiguration();
        }
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration config = new YamlConfiguration();
        Object root = new Yaml().load(reader);
        if (root instanceof Map)
            config.load("", (Map<?, ?>) root);
        return config;
    }

    private void load(String prefix, Map<?, ?> map) {
        for (Map.Entry<?, ?> e : map.entrySet()) {
            if (e.getValue() instanceof Map)
                load(prefix + e.getKey() + ".", (Map<?, ?>) e.getValue());
            else
                values.put(prefix + e.getKey(), e.getValue());
        }
    }
}
