// Bukkit 1.8.8 stand-in.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.projectiles.ProjectileSource;

public interface Player extends Entity, CommandSender, ProjectileSource {
    boolean hasPermission(String name);

    boolean isOp();

    GameMode getGameMode();

    ItemStack getItemInHand();

    void playSound(Location location, Sound sound, float volume, float pitch);
}
