// Bukkit 1.8.8 stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

/**
 * Carries no damage amount or cause, unlike Bukkit's event.
 */
public class EntityDamageByEntityEvent extends Event {
    private final Entity damager, entity;
    private boolean cancelled;

    public EntityDamageByEntityEvent(Entity damager, Entity damagee) { this.damager = damager; entity = damagee; }

    public Entity getDamager() { return damager; }

    public Entity getEntity() { return entity; }

    public boolean isCancelled() { return cancelled; }

    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
