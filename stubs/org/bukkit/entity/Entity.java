// Bukkit 1.8.8 stand-in.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Location;

public interface Entity {
    EntityType getType();

    Location getLocation();

    boolean isDead();

    List<Entity> getNearbyEntities(double x, double y, double z);

    String getCustomName();

    void setCustomName(String name);

    boolean isCustomNameVisible();

    void setCustomNameVisible(boolean flag);
}
