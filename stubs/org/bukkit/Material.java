// Bukkit 1.8.8 stand-in.
package org.bukkit;

public enum Material {
    AIR, EGG
}
