// Bukkit 1.8.8 server stand-in: the entities, the player among them.
package standin;

import java.util.*;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.projectiles.ProjectileSource;

public class StandinEntity implements Entity {
    private final EntityType type;
    int id;
    StandinServer world;
    Location location;
    private String customName;
    private boolean customNameVisible;

    StandinEntity(EntityType type) { this.type = type; }

    public EntityType getType() { return type; }

    public Location getLocation() { return location.clone(); }

    public boolean isDead() { return !world.entities.contains(this); }

    void remove() { world.entities.remove(this); }

    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> nearby = new ArrayList<>();
        for (StandinEntity e : world.entities) {
            if (e != this && Math.abs(e.location.getX() - location.getX()) <= x && Math.abs(e.location.getY() - location.getY()) <= y
                    && Math.abs(e.location.getZ() - location.getZ()) <= z)
                nearby.add(e);
        }
        return nearby;
    }

    public String getCustomName() { return customName; }

    public void setCustomName(String name) { customName = name; }

    public boolean isCustomNameVisible() { return customNameVisible; }

    public void setCustomNameVisible(boolean flag) { customNameVisible = flag; }

    /**
     * Prints id, type, custom name, name visibility and location, where Bukkit's entities print
     * their class name.
     */
    @Override
    public String toString() { return id + " " + type + " " + customName + " " + customNameVisible + " " + location; }

    static class ChickenEntity extends StandinEntity implements Chicken {
        ChickenEntity() { super(EntityType.CHICKEN); }
    }

    static class EggEntity extends StandinEntity implements Egg {
        private final ProjectileSource shooter;

        EggEntity(ProjectileSource shooter) { super(EntityType.EGG); this.shooter = shooter; }

        public ProjectileSource getShooter() { return shooter; }
    }

    static class ItemEntity extends StandinEntity implements Item {
        private final ItemStack stack;

        ItemEntity(ItemStack stack) { super(EntityType.DROPPED_ITEM); this.stack = stack; }

        public ItemStack getItemStack() { return stack; }
    }

    static class FireworkEntity extends StandinEntity implements Firework {
        private FireworkMeta meta = new StandinMeta();

        FireworkEntity() { super(EntityType.FIREWORK); }

        public FireworkMeta getFireworkMeta() { return meta; }

        public void setFireworkMeta(FireworkMeta meta) {
            this.meta = meta;
            // Prints each effect with the power rather than showing a firework.
            for (FireworkEffect effect : meta.getEffects())
                System.out.println("firework: " + effect.getType() + " " + effect.getColors() + " flicker " + effect.hasFlicker()
                        + " power " + meta.getPower() + " at " + location);
        }
    }

    static class PlayerEntity extends StandinEntity implements Player {
        boolean op;
        GameMode gameMode = GameMode.SURVIVAL;
        ItemStack hand = new ItemStack(Material.AIR);

        PlayerEntity() { super(EntityType.PLAYER); }

        // Nodes that plugin.yml does not declare are for operators.
        public boolean hasPermission(String name) { return op; }

        public boolean isOp() { return op; }

        public GameMode getGameMode() { return gameMode; }

        public ItemStack getItemInHand() { return hand; }

        /**
         * Prints the sound name, ignoring location, volume and pitch.
         */
        public void playSound(Location location, Sound sound, float volume, float pitch) { System.out.println("sound: " + sound); }

        /**
         * Prints the text to standard output instead of sending it to a client.
         */
        public void sendMessage(String message) { System.out.println("message: " + message); }
    }
}
