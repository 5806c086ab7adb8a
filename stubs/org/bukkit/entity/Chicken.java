// Bukkit 1.8.8 stand-in.
package org.bukkit.entity;

public interface Chicken extends Entity {
}
