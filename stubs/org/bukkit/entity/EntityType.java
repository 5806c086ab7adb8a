// Bukkit 1.8.8 stand-in.
package org.bukkit.entity;

public enum EntityType {
    CHICKEN, DROPPED_ITEM, EGG, FIREWORK, PLAYER
}
