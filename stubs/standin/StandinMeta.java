// Bukkit 1.8.8 server stand-in: item meta.
package standin;

import java.util.*;

import org.bukkit.FireworkEffect;
import org.bukkit.inventory.meta.FireworkMeta;

public class StandinMeta implements FireworkMeta {
    private String displayName;
    private List<String> lore;
    private final List<FireworkEffect> effects = new ArrayList<>();
    private int power;

    public String getDisplayName() { return displayName; }

    public void setDisplayName(String name) { displayName = name; }

    public List<String> getLore() { return lore; }

    public void setLore(List<String> lore) { this.lore = new ArrayList<>(lore); }

    public void addEffect(FireworkEffect effect) { effects.add(effect); }

    public List<FireworkEffect> getEffects() { return effects; }

    public int getPower() { return power; }

    /**
     * Unchecked here; Bukkit allows only 0 to 127.
     */
    public void setPower(int power) { this.power = power; }

    /**
     * Omits effects and power, unlike Bukkit's clone.
     */
    @Override
    public StandinMeta clone() {
        StandinMeta copy = new StandinMeta();
        copy.displayName = displayName;
        copy.lore = lore;
        return copy;
    }
}
