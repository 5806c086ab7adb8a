// Bukkit 1.8.8 stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.Item;
import org.bukkit.event.Event;

/**
 * Not cancellable, unlike Bukkit's.
 */
public class ItemSpawnEvent extends Event {
    private final Item entity;

    public ItemSpawnEvent(Item spawnee) { entity = spawnee; }

    public Item getEntity() { return entity; }
}
