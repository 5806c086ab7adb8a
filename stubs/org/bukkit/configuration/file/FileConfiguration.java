// Bukkit 1.8.8 stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.*;

public abstract class FileConfiguration {
    protected final Map<String, Object> values = new LinkedHashMap<>();
    private final FileConfigurationOptions options = new FileConfigurationOptions();
    private FileConfiguration defaults;

    private Object get(String path) {
        Object value = values.get(path);
        return value == null && defaults != null ? defaults.get(path) : value;
    }

    public String getString(String path) { return Objects.toString(get(path), null); }

    private Number getNumber(String path) {
        Object value = get(path);
        // A set value that is not a number gives 0, where Bukkit falls back to the default's
        // number.
        return value instanceof Number ? (Number) value : 0;
    }

    public int getInt(String path) { return getNumber(path).intValue(); }

    public double getDouble(String path) { return getNumber(path).doubleValue(); }

    /**
     * Likewise, a set non-boolean gives false rather than the default's boolean.
     */
    public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }

    public void addDefault(String path, Object value) {
        if (defaults == null)
            defaults = new YamlConfiguration();
        defaults.values.put(path, value);
    }

    public void setDefaults(FileConfiguration defaults) { this.defaults = defaults; }

    public FileConfigurationOptions options() { return options; }

    @SuppressWarnings("unchecked")
    public void save(File file) throws IOException {
        if (options.copyDefaults && defaults != null)
            defaults.values.forEach(values::putIfAbsent);
        Map<String, Object> root = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            Map<String, Object> map = root;
            String[] keys = e.getKey().split("\\.");
            for (int i = 0; i < keys.length - 1; i++)
                map = (Map<String, Object>) map.computeIfAbsent(keys[i], k -> new LinkedHashMap<>());
            map.put(keys[keys.length - 1], e.getValue());
        }
        DumperOptions dumper = new DumperOptions();
        dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        String text = options.header == null ? "" : "# " + options.header.replace("\n", "\n# ") + "\n";
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), (text + new Yaml(dumper).dump(root)).getBytes(StandardCharsets.UTF_8));
    }
}
