/*
 * Spawns custom-named chickens whose laid eggs get a configured name and lore. An egg thrown from
 * a hand holding that item is tracked, can be trailed by particles, and bursts into a two-colour
 * firework where it lands. A chicken counts as custom when its name equals Chicken.Name with each
 * '&' replaced by the section sign, and each handler repeats that test. Static state links the
 * parts: instance, set in onEnable, is read by the repeating tasks and UtilSendMessage, and the
 * egg list carries eggs from launch to impact. Language.yml is written at enable and reread for
 * each command.
 */
package me.solvetia.chicken;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Egg;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerEggThrowEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.projectiles.ProjectileSource;

public class Main extends JavaPlugin implements Listener {

    /**
     * Null until onEnable assigns it; scheduled tasks and UtilSendMessage reach the config and
     * data folder through it.
     */
    public static JavaPlugin instance;
    /**
     * Holds eggs thrown from a matching egg item. projectilelaunch adds them, chickspawn checks
     * them, and onlandegg removes them after their firework, so each egg bursts at most once.
     */
    public static ArrayList<Projectile> egg = new ArrayList<>();
    /**
     * Holds chickens spawned by the spawn command while particles are enabled; startChickenTask
     * shows particles only for chickens still in this list.
     */
    public static ArrayList<Chicken> chicken = new ArrayList<>();

    @Override
    public void onEnable() {
        // Runs first so config defaults and Language.yml exist before any handler or the scan
        // below reads them.
        loadConfiguration();
        getServer().getPluginManager().registerEvents(this, this);
        getServer().getPluginManager().registerEvents(new UtilChatColor(), this);
        getServer().getPluginManager().registerEvents(new UtilSendMessage(), this);
        // Must be set before the loop below, which reads the config through it.
        instance = this;

        // Restores particles for custom chickens already in loaded worlds, such as after a reload.
        // Unnamed chickens are skipped before the name test, and the match here ignores case.
        for (World world : Bukkit.getWorlds()) {
            for (Entity e : world.getEntities()) {
                if (e.getType() == EntityType.CHICKEN) {
                    final Chicken chick = (Chicken) e;
                    if (chick.getCustomName() == null)
                        continue;
                    if (chick.getCustomName().equalsIgnoreCase(instance.getConfig().getString("Chicken.Name").replaceAll("&", "\u00a7"))
                            && instance.getConfig().getBoolean("Chicken.ParticleEffect.Enable"))
                        startOnEnableChickenTask(chick);
                }
            }
        }
    }

    @Override
    public void onDisable() {
    }

    public void startOnEnableChickenTask(final Chicken chick) {
        // Repeats every 20 ticks from the first tick, off the main thread, and nothing in the run
        // cancels it; it checks isDead but not the chicken list. Config values are reread on each
        // run, so a reload changes the type, speed and amount of tasks already running.
        Bukkit.getScheduler().scheduleAsyncRepeatingTask(this, new Runnable() {
            @Override
            public void run() {
                Location loc = chick.getLocation();
                String particle = Main.instance.getConfig().getString("Chicken.ParticleEffect.Effect.Type");
                if (!chick.isDead()) {
                    float speed = (float) Main.instance.getConfig().getDouble("Chicken.ParticleEffect.Effect.Speed");
                    int amount = Main.instance.getConfig().getInt("Chicken.ParticleEffect.Effect.Amount");
                    // Skips drawing when no players are online; the location is raised by 0.3
                    // above the chicken's position.
                    if (Bukkit.getServer().getOnlinePlayers().size() > 0)
                        ParticleEffect.valueOf(particle).display(0.3f, 0.3f, 0.3f, speed, amount, loc.add(0, 0.3, 0), 10);
                }
            }
        }, 0L, 20L);
    }

    public void startChickenTask(final Chicken chick) {
        // Same 20-tick schedule as startOnEnableChickenTask, but it draws only while the name
        // still equals Chicken.Name exactly, with case counting, and the chicken is in the chicken
        // list. Otherwise the tick is skipped and the task stays scheduled.
        Bukkit.getScheduler().scheduleAsyncRepeatingTask(this, new Runnable() {
            @Override
            public void run() {
                Location loc = chick.getLocation();
                String particle = Main.instance.getConfig().getString("Chicken.ParticleEffect.Effect.Type");
                if ((chick.getCustomName().equals(Main.instance.getConfig().getString("Chicken.Name").replaceAll("&", "\u00a7")))
                        && !chick.isDead() && chicken.contains(chick)) {
                    float speed = (float) Main.instance.getConfig().getDouble("Chicken.ParticleEffect.Effect.Speed");
                    int amount = Main.instance.getConfig().getInt("Chicken.ParticleEffect.Effect.Amount");
                    if (Bukkit.getServer().getOnlinePlayers().size() > 0)
                        ParticleEffect.valueOf(particle).display(0.3f, 0.3f, 0.3f, speed, amount, loc.add(0, 0.3, 0), 10);
                }
            }
        }, 0L, 20L);
    }

    public void startEggTask(final Egg egg) {
        // A one-element array because the anonymous Runnable can capture only an effectively final
        // local, yet the task id is known only after scheduling returns; the run reads it to
        // cancel itself.
        final int[] task = new int[1];
        // Runs every 2 ticks, drawing a trail with zero spread at the egg's position until the egg
        // is dead.
        task[0] = Bukkit.getScheduler().scheduleAsyncRepeatingTask(this, new Runnable() {
            @Override
            public void run() {
                Location loc = egg.getLocation();
                String particle = Main.instance.getConfig().getString("Egg.ParticleEffect.Effect.Type");
                if (!egg.isDead()) {
                    float speed = (float) Main.instance.getConfig().getDouble("Egg.ParticleEffect.Effect.Speed");
                    int amount = Main.instance.getConfig().getInt("Egg.ParticleEffect.Effect.Amount");
                    if (Bukkit.getServer().getOnlinePlayers().size() > 0)
                        ParticleEffect.valueOf(particle).display(0, 0, 0, speed, amount, loc, 10);
                } else {
                    Bukkit.getScheduler().cancelTask(task[0]);
                }
            }
        }, 0L, 2L);
    }

    public void loadConfiguration() {
        // copyDefaults together with saveDefaultConfig makes config.yml hold the bundled defaults
        // when the file is absent.
        getConfig().options().copyDefaults(true);
        saveDefaultConfig();

        File file_language = new File(getDataFolder() + File.separator + "Language.yml");
        // A missing Language.yml loads as an empty configuration. The defaults below, with
        // copyDefaults, then fill in only absent keys when saving, so edited messages are kept.
        FileConfiguration Language = YamlConfiguration.loadConfiguration(file_language);

        Language.options().header("Plugin created by ExampleDev\nHere you can change every text message of this plugin.\nIf you have any suggestions or ideas for this plugin post them on bukkit dev page.");
        Language.addDefault("Language.Prefix", "&f&l[&r&eFwEggs&f&l]");
        Language.addDefault("Language.HelpTitle", "&f&l--== &r&e&lFirework Eggs &f&l==--");
        Language.addDefault("Language.Help1", "&f&l> &r&6/fweggs &r&7- &eDefault command.");
        Language.addDefault("Language.Help2", "&f&l> &r&6/fweggs spawn &r&7- &eSpawn a chicken.");
        Language.addDefault("Language.Help3", "&f&l> &r&6/fweggs reload &r&7- &eReload the plugin.");
        Language.addDefault("Language.Spawned", "&f&lYou just spawned a chicken.");
        Language.addDefault("Language.NoPerm", "&cYou are not allowed to use this command.");
        Language.addDefault("Language.Reload", "&eAll settings were reloaded.");

        Language.options().copyDefaults(true);
        try {
            Language.save(file_language);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-player senders get no reply at all.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Language.yml is reread on each command, so edited messages apply without a reload. The
        // method returns true in every case, so Bukkit does not show the command's usage text.
        if (sender instanceof Player) {
            Player p = (Player) sender;

            File file_language = new File(getDataFolder() + File.separator + "Language.yml");
            FileConfiguration Language = YamlConfiguration.loadConfiguration(file_language);

            String reloaded = UtilChatColor.colorizeString(Language.getString("Language.Reload"));

            // No arguments shows the help and needs fweggs.main; two or more arguments do nothing.
            if (args.length == 0) {
                if (p.hasPermission("fweggs.main")) {

                    String Title = UtilChatColor.colorizeString(Language.getString("Language.HelpTitle"));
                    String Help1 = UtilChatColor.colorizeString(Language.getString("Language.Help1"));
                    String Help2 = UtilChatColor.colorizeString(Language.getString("Language.Help2"));
                    String Help3 = UtilChatColor.colorizeString(Language.getString("Language.Help3"));

                    p.sendMessage(Title);
                    p.sendMessage("\u00a7aDeveloped by \u00a72\u00a7lExampleDev");
                    p.sendMessage(" ");
                    p.sendMessage(Help1);
                    p.sendMessage(Help2);
                    p.sendMessage(Help3);
                } else {
                    String NoPerm = UtilChatColor.colorizeString(Language.getString("Language.NoPerm"));
                    UtilSendMessage.sendMessageUtil(p, NoPerm);
                }
            } else if (args.length == 1) {
                // Both ifs test the same argument, and any word other than spawn or reload gets no
                // reply.
                if (args[0].equalsIgnoreCase("spawn")) {
                    if (p.hasPermission("fweggs.spawn")) {
                        String Spawned = UtilChatColor.colorizeString(Language.getString("Language.Spawned"));
                        Location loc = p.getLocation();
                        // The chicken appears at the player's position, and the level-up sound
                        // plays at pitch 2.
                        spawnChicken(loc);
                        UtilSendMessage.sendMessageUtil(p, Spawned);
                        p.playSound(loc, Sound.LEVEL_UP, 1f, 2f);
                    } else {
                        String NoPerm = UtilChatColor.colorizeString(Language.getString("Language.NoPerm"));
                        UtilSendMessage.sendMessageUtil(p, NoPerm);
                    }
                }
                if (args[0].equalsIgnoreCase("reload")) {
                    /*
                     * Reloading the plugin
                     */
                    if (p.hasPermission("fweggs.reload") || p.isOp()) {
                        instance.getServer().getPluginManager().disablePlugin(instance);
                        instance.reloadConfig();
                        instance.getServer().getPluginManager().enablePlugin(instance);
                        UtilSendMessage.sendMessageUtil(p, reloaded);
                    } else {
                        String NoPerm = UtilChatColor.colorizeString(Language.getString("Language.NoPerm"));
                        UtilSendMessage.sendMessageUtil(p, NoPerm);
                    }
                }
            }
        }
        return true;
    }

    private void spawnChicken(Location loc) {
        // The name comes from Chicken.Name with '&' turned into the section sign, the same form
        // each handler compares against.
        final Chicken chick = loc.getWorld().spawn(loc, Chicken.class);
        chick.setCustomName(getConfig().getString("Chicken.Name").replaceAll("&", "\u00a7"));
        chick.setCustomNameVisible(true);
        // Only chickens spawned with particles enabled join the list, so startChickenTask's
        // membership check passes only for them.
        if (getConfig().getBoolean("Chicken.ParticleEffect.Enable")) {
            startChickenTask(chick);
            chicken.add(chick);
        }
    }

    @EventHandler
    public void onAnimalAbuse(EntityDamageByEntityEvent e) {
        // Only direct hits by a player count. Damage from a player's projectile leaves the damager
        // as the projectile, so it is not handled here.
        if ((e.getDamager() instanceof Player)
                && (e.getEntity() instanceof Chicken)) {
            Chicken chick = (Chicken) e.getEntity();
            // A custom chicken whose name tag is hidden is treated as ordinary.
            if (chick.isCustomNameVisible()) {

                if (!chick.getCustomName().equalsIgnoreCase(getConfig().getString("Chicken.Name").replaceAll("&", "\u00a7")))
                    return;
            } else {
                return;
            }
            Player p = (Player) e.getDamager();
            // With HitInSurvivalMode false, only creative players can damage the chicken; every
            // other player's hit is cancelled.
            if (!getConfig().getBoolean("Chicken.HitInSurvivalMode")) {
                if (p.getGameMode() != GameMode.CREATIVE)
                    e.setCancelled(true);
            }
        }
    }

    @EventHandler
    public void onSpawn(ItemSpawnEvent event) {

        // Finds the laying chicken by searching 0.01 blocks sideways and 0.3 up and down around
        // the new egg item. A matching custom chicken there gets the dropped stack renamed with
        // Egg.Name and given Egg.Description as its single lore line.
        Item item = event.getEntity();
        ItemStack is = item.getItemStack();
        if (is.getType() == Material.EGG) {
            List nearby = item.getNearbyEntities(0.01D, 0.3D, 0.01D);
            for (int i = 0; i < nearby.size(); i++) {
                if ((nearby.get(i) instanceof Chicken)) {
                    Chicken chick = (Chicken) nearby.get(i);
                    if (chick.isCustomNameVisible()) {
                        if (chick.getCustomName().equalsIgnoreCase(getConfig().getString("Chicken.Name").replaceAll("&", "\u00a7"))) {

                            ItemStack eggmat = new ItemStack(is.getType());
                            ItemMeta metaegg = eggmat.getItemMeta();
                            metaegg.setDisplayName(getConfig().getString("Egg.Name").replaceAll("&", "\u00a7"));

                            List<String> lore = new ArrayList<>();
                            lore.add(getConfig().getString("Egg.Description").replaceAll("&", "\u00a7"));

                            metaegg.setLore(lore);
                            eggmat.setItemMeta(metaegg);
                            // Applying the meta to the dropped stack is what marks the egg;
                            // projectilelaunch later recognises it by comparing against the same
                            // name and lore.
                            is.setItemMeta(metaegg);
                        }
                    }
                }
            }
        }
    }

    @EventHandler
    public void chickspawn(PlayerEggThrowEvent e) {
        // With hatching disabled, a tracked egg spawns no chicks, while untracked eggs keep normal
        // hatching.
        if (!getConfig().getBoolean("Egg.HatchingEnable")) {
            if (egg.contains(e.getEgg())) {
                e.setHatching(false);
            }
        }
    }

    @EventHandler
    public void projectilelaunch(ProjectileLaunchEvent e) {
        Projectile proj = e.getEntity();
        if (proj instanceof Egg) {
            Egg sb = (Egg) proj;
            ProjectileSource shooter = sb.getShooter();
            if (shooter instanceof Player) {
                Player p = (Player) shooter;
                // Rebuilds the reference item from the current config and compares it with the
                // held item using isSimilar, which ignores stack size, so a stack of 16 marked
                // eggs matches. After Egg.Name or Egg.Description changes, earlier marked eggs no
                // longer match.
                ItemStack eggmat = new ItemStack(Material.EGG, 1);
                ItemMeta metaegg = eggmat.getItemMeta();
                metaegg.setDisplayName(getConfig().getString("Egg.Name").replaceAll("&", "\u00a7"));

                List<String> lore = new ArrayList<>();
                lore.add(getConfig().getString("Egg.Description").replaceAll("&", "\u00a7"));

                metaegg.setLore(lore);
                eggmat.setItemMeta(metaegg);
                if (p.getItemInHand().isSimilar(eggmat)) {
                    // Tracking happens even when particles are off, since the firework on impact
                    // depends only on list membership.
                    egg.add(sb);
                    if (getConfig().getBoolean("Egg.ParticleEffect.Enable"))
                        startEggTask(sb);
                }
            }
        }
    }

    @EventHandler
    public void onlandegg(ProjectileHitEvent e) {
        Projectile proj = e.getEntity();
        if (proj instanceof Egg) {
            final Egg sb = (Egg) proj;
            ProjectileSource shooter = sb.getShooter();
            if (shooter instanceof Player) {
                // Untracked eggs land without a firework.
                if (egg.contains(sb)) {
                    Location loc = sb.getLocation();
                    Random r = new Random();
                    // nextInt(17)+1 gives 1 to 17, one value per colour in getColour; for example,
                    // 1 maps to AQUA and 17 to YELLOW. The two colours may coincide.
                    int c1i = r.nextInt(17) + 1;
                    int c2i = r.nextInt(17) + 1;
                    Color c1 = getColour(c1i);
                    Color c2 = getColour(c2i);

                    FireworkEffect effect = FireworkEffect.builder().flicker(r.nextBoolean()).with(FireworkEffect.Type.BALL).withColor(c1).withColor(c2).build();
                    // Flicker is random, and the ball firework is spawned through
                    // CustomEntityFirework69 at the egg's final location.
                    CustomEntityFirework69.spawn(loc, effect);
                    // Removal after the burst keeps a second hit event from firing another.
                    egg.remove(sb);
                }
            }
        }
    }

    /**
     * Values 2 to 17 map to sixteen named colours; 1 and any value outside that range fall through
     * to AQUA.
     */
    public Color getColour(int c) {
        switch (c) {
            case 2:
                return Color.BLACK;
            case 3:
                return Color.BLUE;
            case 4:
                return Color.FUCHSIA;
            case 5:
                return Color.GRAY;
            case 6:
                return Color.GREEN;
            case 7:
                return Color.LIME;
            case 8:
                return Color.MAROON;
            case 9:
                return Color.NAVY;
            case 10:
                return Color.OLIVE;
            case 11:
                return Color.ORANGE;
            case 12:
                return Color.PURPLE;
            case 13:
                return Color.RED;
            case 14:
                return Color.SILVER;
            case 15:
                return Color.TEAL;
            case 16:
                return Color.WHITE;
            case 17:
                return Color.YELLOW;
        }
        return Color.AQUA;
    }
}
