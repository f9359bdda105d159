// Stand-in for the server's Enchantment: the one enchantment named here.
package org.bukkit.enchantments;

public class Enchantment {
    public static final Enchantment PROTECTION_FALL = new Enchantment();
}
