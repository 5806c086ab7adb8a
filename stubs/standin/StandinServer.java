// Bukkit 1.8.8 server stand-in, with its one world, and its console.
package standin;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.*;
import org.bukkit.command.Command;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.PlayerEggThrowEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

import standin.StandinEntity.*;

public class StandinServer implements Server, World, PluginManager, BukkitScheduler {
    final List<StandinEntity> entities = new ArrayList<>();
    private int lastId;
    private final PlayerEntity player = add(new PlayerEntity(), new Location(this, 0, 64, 0));
    private final List<Listener> listeners = new ArrayList<>();
    // Each task with its next tick, its period and its id.
    private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
    private int lastTask;
    private final Set<String> commands;
    private final JavaPlugin plugin;
    private long currentTick;

    public static void main(String[] args) throws Exception {
        StandinServer server = new StandinServer(new File("plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine())
            server.perform(line);
        server.disablePlugin(server.plugin);
    }

    @SuppressWarnings("unchecked")
    public StandinServer(File pluginsFolder) throws ReflectiveOperationException {
        Bukkit.setServer(this);
        Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        commands = ((Map<String, Object>) description.get("commands")).keySet();
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(pluginsFolder, (String) description.get("name")));
        enablePlugin(plugin);
    }

    public void perform(String line) {
        String[] words = line.trim().split(" +");
        try {
            switch (words[0]) {
                case "":
                    break;
                case "op":
                    player.op = true;
                    break;
                case "gamemode":
                    player.gameMode = GameMode.valueOf(words[1]);
                    break;
                case "chicken":
                    spawn(player.getLocation().add(3, 0, 0), Chicken.class);
                    break;
                case "list":
                    entities.forEach(System.out::println);
                    break;
                case "hit":
                    hit(entity(words[1]));
                    break;
                case "lay":
                    lay((ChickenEntity) entity(words[1]));
                    break;
                case "throw":
                    throwEgg();
                    break;
                case "tick":
                    tick(Integer.parseInt(words[1]));
                    break;
                default:
                    String label = words[0].substring(1);
                    if (words[0].startsWith("/") && commands.contains(label))
                        plugin.onCommand(player, new Command() {}, label, Arrays.copyOfRange(words, 1, words.length));
                    else
                        System.out.println("Unknown command");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private StandinEntity entity(String id) {
        for (StandinEntity e : entities)
            if (e.id == Integer.parseInt(id))
                return e;
        throw new IllegalArgumentException("No entity " + id);
    }

    /**
     * An uncancelled hit removes the target outright, with no damage or health.
     */
    private void hit(StandinEntity target) {
        EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(player, target);
        callEvent(event);
        if (!event.isCancelled())
            target.remove();
        System.out.println("hit: " + (event.isCancelled() ? "cancelled" : "killed"));
    }

    private void lay(ChickenEntity chicken) {
        ItemEntity item = add(new ItemEntity(new ItemStack(Material.EGG)), chicken.location);
        callEvent(new ItemSpawnEvent(item));
        item.remove();
        player.hand = item.getItemStack();
        ItemMeta meta = player.hand.getItemMeta();
        System.out.println("picked up: " + player.hand.getType() + " name " + meta.getDisplayName() + " lore " + meta.getLore());
    }

    private void throwEgg() {
        EggEntity egg = add(new EggEntity(player), player.location);
        callEvent(new ProjectileLaunchEvent(egg));
        // The hand is emptied outright, where Bukkit takes one egg from the stack, or none in
        // creative.
        player.hand = new ItemStack(Material.AIR);
        for (int i = 0; i < 5; i++) {
            egg.location.add(1, 0, 0);
            tick(1);
        }
        // Hatching starts true and yields one chicken, where Bukkit's egg hatches one time in
        // eight.
        PlayerEggThrowEvent event = new PlayerEggThrowEvent(egg, true);
        callEvent(event);
        egg.remove();
        callEvent(new ProjectileHitEvent(egg));
        if (event.isHatching())
            System.out.println("hatched: " + ((StandinEntity) spawn(egg.location, Chicken.class)).id);
    }

    /**
     * Ticks pass only when called, not twenty a second, and each tick runs every due task in
     * scheduling order.
     */
    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            currentTick++;
            for (Map.Entry<Runnable, long[]> task : new ArrayList<>(tasks.entrySet())) {
                if (task.getValue()[0] <= currentTick) {
                    task.getValue()[0] += task.getValue()[1];
                    try {
                        task.getKey().run();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    <T extends StandinEntity> T add(T entity, Location location) {
        entity.id = ++lastId;
        entity.world = this;
        entity.location = location.clone();
        entities.add(entity);
        return entity;
    }

    public List<Entity> getEntities() { return new ArrayList<>(entities); }

    public <T extends Entity> T spawn(Location location, Class<T> clazz) {
        // Any class but Chicken yields a firework, whatever was asked for.
        return clazz.cast(add(clazz == Chicken.class ? new ChickenEntity() : new FireworkEntity(), location));
    }

    public Spigot spigot() { return new Spigot(); }

    public PluginManager getPluginManager() { return this; }

    public BukkitScheduler getScheduler() { return this; }

    public List<World> getWorlds() { return Collections.singletonList(this); }

    public Collection<? extends Player> getOnlinePlayers() { return Collections.singletonList(player); }

    public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }

    public void enablePlugin(Plugin plugin) { plugin.onEnable(); }

    public void disablePlugin(Plugin plugin) {
        plugin.onDisable();
        tasks.clear();
        listeners.clear();
    }

    public void callEvent(Event event) {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                // Only public handlers are called, in registration order with no priority; Bukkit
                // also calls non-public ones and sorts by priority.
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (ReflectiveOperationException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * The task runs on the caller's thread inside tick, not on Bukkit's async worker threads.
     */
    public int scheduleAsyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        tasks.put(task, new long[] {currentTick + Math.max(1, delay), period, ++lastTask});
        return lastTask;
    }

    public void cancelTask(int taskId) { tasks.values().removeIf(t -> t[2] == taskId); }

    public boolean isQueued(int taskId) { return tasks.values().stream().anyMatch(t -> t[2] == taskId); }
}

