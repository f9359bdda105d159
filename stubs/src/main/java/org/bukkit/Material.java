// Stand-in for the server's Material: the block and item types used here.
package org.bukkit;

public enum Material {
    AIR, STONE, DIRT, SANDSTONE, GOLD_PLATE
}
