// Bukkit 1.8.8 stand-in.
package org.bukkit.projectiles;

public interface ProjectileSource {
}
