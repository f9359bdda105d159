/*
 * Ends a bridge run when a player triggers a physical interaction, such as stepping on a pressure
 * plate. The player is teleported back above their start stone, and the elapsed time from
 * Main.time is saved as the best time when it beats the stored one or none is stored, then shown
 * to the player. The time is kept in playerTime, the timer and build flag are cleared, and the
 * hotbar is refilled with sandstone.
 */
package de.mimefen.bridgebuilder.listener;

import de.mimefen.bridgebuilder.main.Main;
import de.mimefen.bridgebuilder.utils.BestTimeAPI;
import de.mimefen.bridgebuilder.utils.Builder;
import de.mimefen.bridgebuilder.utils.ItemBuilder;
import de.mimefen.bridgebuilder.utils.LanguageAPI;
import de.mimefen.bridgebuilder.utils.Utils;

import java.text.NumberFormat;
import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerInteract
        implements Listener {

    /**
     * Holds only the latest finished time per player; PlayerJoinLeave removes the entry on quit.
     */
    public static HashMap<Player, Double> playerTime = new HashMap<Player, Double>();


    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        if (e.getAction().equals(Action.PHYSICAL)) {
            // Any physical action counts, and the player must have a start stone entry, otherwise
            // location is null and getX throws.
            Location location = Builder.startStones.get(e.getPlayer());

            // Sends the player 2 blocks above the stored Builder.startStones location.
            Location loc = new Location(e.getPlayer().getWorld(), location.getX(), location.getY() + 2.0, location.getZ());
            e.getPlayer().teleport(loc);

            // Unboxing requires a running timer entry for the player; without one this line
            // throws.
            double time = Main.time.get(e.getPlayer());
            // -1.0 marks "no best time yet", and lower is better: with a saved 12.5, a run of 11.2
            // is stored, while a run of 13.0 leaves 12.5.
            if ((time < BestTimeAPI.getBestTime(String.valueOf(e.getPlayer().getUniqueId()))) || (BestTimeAPI.getBestTime(String.valueOf(e.getPlayer().getUniqueId())) == -1.0D)) {
                BestTimeAPI.setBestTime(String.valueOf(e.getPlayer().getUniqueId()), time);
            }
            // Uses the default locale's separators and at most four decimals; for example 11.23456
            // is shown as 11.2346.
            NumberFormat numberFormat = NumberFormat.getInstance();
            numberFormat.setMaximumFractionDigits(4);
            if (LanguageAPI.getLanguage(String.valueOf(e.getPlayer().getUniqueId())) == 2) {
                Utils.sendToPlayer(e.getPlayer(), "§3Deine Zeit §7➼ §3" + numberFormat.format(time));
            }
            if (LanguageAPI.getLanguage(String.valueOf(e.getPlayer().getUniqueId())) == 1) {
                Utils.sendToPlayer(e.getPlayer(), "§3Your time §7➼ §3" + numberFormat.format(time));
            }

            if (playerTime.containsKey(e.getPlayer())) {
                playerTime.remove(e.getPlayer());
                playerTime.put(e.getPlayer(), time);
            } else {
                playerTime.put(e.getPlayer(), time);
            }
            Main.time.remove(e.getPlayer());
            BlockPlace.isBuild.remove(e.getPlayer());
            String block;
            if (LanguageAPI.getLanguage(String.valueOf(e.getPlayer().getUniqueId())) == 2) {
                block = "§3Blöcke";
            } else if (LanguageAPI.getLanguage(String.valueOf(e.getPlayer().getUniqueId())) == 1) {
                block = "§3Blocks";
            } else {
                // With an unknown language code, the item name is only the colour code.
                block = "§3";
            }
            e.getPlayer().getInventory().clear();
            ItemStack stack = ItemBuilder.stack(Material.SANDSTONE, block, 64, false, Enchantment.PROTECTION_FALL, 1, null);
            // The same stack goes into all nine hotbar slots, 0 through 8, after the clear has
            // emptied everything else.
            for (int i = 0; i < 9; i++) {
                e.getPlayer().getInventory().setItem(i, stack);
            }

        }
    }
}
