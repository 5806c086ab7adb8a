package me.solvetia.chicken;

import org.bukkit.Effect;
import org.bukkit.Location;

public enum ParticleEffect {

    CLOUD, COLOURED_DUST, CRIT, EXPLOSION, EXPLOSION_HUGE, EXPLOSION_LARGE, FIREWORKS_SPARK, FLAME, FLYING_GLYPH, FOOTSTEP,
    HAPPY_VILLAGER, HEART, INSTANT_SPELL, LARGE_SMOKE, LAVA_POP, LAVADRIP, MAGIC_CRIT, NOTE, PARTICLE_SMOKE, PORTAL,
    POTION_SWIRL, POTION_SWIRL_TRANSPARENT, SLIME, SMALL_SMOKE, SNOW_SHOVEL, SNOWBALL_BREAK, SPELL, SPLASH,
    VILLAGER_THUNDERCLOUD, VOID_FOG, WATERDRIP, WITCH_MAGIC;

    /**
     * Shows amount particles of this kind at center, spread by the offsets, to the players within
     * range, through the Effect of the same name.
     */
    public void display(float offsetX, float offsetY, float offsetZ, float speed, int amount, Location center, double range) {
        center.getWorld().spigot().playEffect(center, Effect.valueOf(name()), 0, 0, offsetX, offsetY, offsetZ, speed, amount, (int) range);
    }
}
