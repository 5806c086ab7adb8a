// Bukkit 1.8.8 stand-in.
package org.bukkit.plugin;

public interface Plugin {
    void onEnable();

    void onDisable();
}
