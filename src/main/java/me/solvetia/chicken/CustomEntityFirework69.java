package me.solvetia.chicken;

import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.meta.FireworkMeta;

public class CustomEntityFirework69 {

    /**
     * Spawns a firework at location that carries the effect. Power 0 makes it burst where it
     * stands.
     */
    public static void spawn(Location location, FireworkEffect effect) {
        Firework firework = location.getWorld().spawn(location, Firework.class);
        FireworkMeta meta = firework.getFireworkMeta();
        meta.addEffect(effect);
        meta.setPower(0);
        firework.setFireworkMeta(meta);
    }
}
