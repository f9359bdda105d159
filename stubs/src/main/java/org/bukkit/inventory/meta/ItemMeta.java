// Stand-in for the server's ItemMeta: display name, lore and enchantments of an item.
package org.bukkit.inventory.meta;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta {
    private final Map<Enchantment, Integer> enchants = new HashMap<>();
    private String displayName;
    private List<String> lore;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String name) {
        displayName = name;
    }

    public void setLore(List<String> lore) {
        this.lore = lore;
    }

    public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        // Stores any level and ignores the flag; Bukkit refuses out-of-range levels unless the
        // flag is set.
        return !Integer.valueOf(level).equals(enchants.put(enchantment, level));
    }
}
