// Bukkit 1.8.8 stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.Projectile;
import org.bukkit.event.Event;

/**
 * Not cancellable, unlike Bukkit's.
 */
public class ProjectileLaunchEvent extends Event {
    private final Projectile entity;

    public ProjectileLaunchEvent(Projectile projectile) { entity = projectile; }

    public Projectile getEntity() { return entity; }
}
