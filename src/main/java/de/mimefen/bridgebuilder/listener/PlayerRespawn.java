/*
 * On respawn, sets the respawn point one block above the player's start stone and, two ticks
 * later, clears the inventory and fills the hotbar with nine sandstone stacks named in the
 * player's language.
 */
package de.mimefen.bridgebuilder.listener;

import de.mimefen.bridgebuilder.main.Main;
import de.mimefen.bridgebuilder.utils.Builder;
import de.mimefen.bridgebuilder.utils.ItemBuilder;
import de.mimefen.bridgebuilder.utils.LanguageAPI;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerRespawn
        implements Listener {
    @EventHandler
    public void onRespawn(final PlayerRespawnEvent e) {
        // The inventory work is queued before the start-stone check, so it is scheduled even for a
        // player who is kicked below.
        Bukkit.getScheduler().runTaskLater(Main.getPlugin(Main.class), new Runnable() {
            @Override
            public void run() {
                // Everything is cleared and only slots 0 through 8 are refilled, so the rest of
                // the inventory stays empty.
                e.getPlayer().getInventory().clear();
                String block;
                if (LanguageAPI.getLanguage(String.valueOf(e.getPlayer().getUniqueId())) == 2) {
                    block = "§3Blöcke";
                } else if (LanguageAPI.getLanguage(String.valueOf(e.getPlayer().getUniqueId())) == 1) {
                    block = "§3Blocks";
                }else{
                    block = "§3";
                }
                ItemStack stack = ItemBuilder.stack(Material.SANDSTONE, block, 64, false, Enchantment.PROTECTION_FALL, 1, null);
                for (int i = 0; i < 9; i++) {
                    e.getPlayer().getInventory().setItem(i, stack);
                }
            }
        }, 2L);
        // Respawns on top of the start stone at the Builder.startStones location; players without an entry
        // are kicked with a message in their language.
        if(Builder.startStones.containsKey(e.getPlayer())){
            Location location = Builder.startStones.get(e.getPlayer());
            // The stored location's own world is used here, one block up, whereas PlayerInteract
            // teleports into the player's current world two blocks up.
            e.setRespawnLocation(new Location(location.getWorld(), location.getX(), location.getY() + 1.0, location.getZ()));
        }
        else{

            // A language code other than 1 or 2 matches neither branch, so such a player is not
            // kicked and keeps the default respawn location.
            if (LanguageAPI.getLanguage(String.valueOf(e.getPlayer().getUniqueId())) == 2) {
                e.getPlayer().kickPlayer("§4§lBitte joine neu");
            }
            if (LanguageAPI.getLanguage(String.valueOf(e.getPlayer().getUniqueId())) == 1) {
                e.getPlayer().kickPlayer("§4§lPlease rejoin");
            }
        }
    }
}
