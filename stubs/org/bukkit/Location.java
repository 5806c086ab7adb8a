// Bukkit 1.8.8 stand-in.
package org.bukkit;

import java.util.Locale;

public class Location {
    private final World world;
    private double x, y, z;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() { return world; }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    public Location add(double x, double y, double z) {
        this.x += x;
        this.y += y;
        this.z += z;
        return this;
    }

    @Override
    public Location clone() { return new Location(world, x, y, z); }

    /**
     * Prints only x,y,z at one decimal, unlike Bukkit, which adds world, pitch and yaw.
     */
    @Override
    public String toString() { return String.format(Locale.ROOT, "%.1f,%.1f,%.1f", x, y, z); }
}
