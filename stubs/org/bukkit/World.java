// Bukkit 1.8.8 stand-in.
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Entity;

public interface World {
    List<Entity> getEntities();

    <T extends Entity> T spawn(Location location, Class<T> clazz);

    Spigot spigot();

    class Spigot {
        public void playEffect(Location location, Effect effect, int id, int data, float offsetX, float offsetY, float offsetZ, float speed, int particleCount, int radius) {
            // Prints a line instead of sending particles, ignoring offsets, speed, radius.
            System.out.println("particle: " + effect + " x" + particleCount + " at " + location);
        }
    }
}
