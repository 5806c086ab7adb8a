// Bukkit 1.8.8 stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Egg;
import org.bukkit.event.Event;

/**
 * Lacks Bukkit's player, hatch count and type.
 */
public class PlayerEggThrowEvent extends Event {
    private final Egg egg;
    private boolean hatching;

    public PlayerEggThrowEvent(Egg egg, boolean hatching) { this.egg = egg; this.hatching = hatching; }

    public Egg getEgg() { return egg; }

    public boolean isHatching() { return hatching; }

    public void setHatching(boolean hatching) { this.hatching = hatching; }
}
