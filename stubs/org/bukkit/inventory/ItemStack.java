// Bukkit 1.8.8 stand-in; it keeps no amount.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

import standin.StandinMeta;

public class ItemStack {
    private final Material type;
    private StandinMeta meta = new StandinMeta();

    public ItemStack(Material type) { this.type = type; }

    public ItemStack(Material type, int amount) { this(type); }

    public Material getType() { return type; }

    public ItemMeta getItemMeta() { return meta.clone(); }

    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = ((StandinMeta) itemMeta).clone();
        return true;
    }

    /**
     * Compares only type, name and lore; Bukkit also compares durability and the whole meta.
     */
    public boolean isSimilar(ItemStack stack) {
        return stack != null && type == stack.type && Objects.equals(meta.getDisplayName(), stack.meta.getDisplayName())
                && Objects.equals(meta.getLore(), stack.meta.getLore());
    }
}
