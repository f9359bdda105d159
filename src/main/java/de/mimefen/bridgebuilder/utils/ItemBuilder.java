/*
 * Builds a named ItemStack of the given material and amount, with an optional enchantment and a
 * single lore line.
 */
package de.mimefen.bridgebuilder.utils;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemBuilder {

	public static ItemStack stack(Material material, String displayName, int amount, boolean enchant, Enchantment enchantment, int enchantLevel, String lore) {
		ItemStack stack = new ItemStack(material, amount);
		ItemMeta meta = stack.getItemMeta();
		meta.setDisplayName(displayName);
		ArrayList<String> list = new ArrayList<>();
		list.add("§3➼ §7" + lore);
		// Lore is applied only when non-null; otherwise the prepared line is discarded.
		if(lore != null) {
			meta.setLore(list);
		}
		if(enchant) {
			// true allows levels above the enchantment's normal maximum.
			meta.addEnchant(enchantment, enchantLevel, true);
		}
		stack.setItemMeta(meta);
		return stack;
	}

}
