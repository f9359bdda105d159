/*
 * Sets a player up on join and removes the player's state on quit. On join it adds an optional
 * scoreboard, a language prompt when the code is 0 or -1, registration in Main.players,
 * Builder.build, optional mutual hiding, and nine sandstone stacks in the hotbar. On quit it
 * clears the player from Builder, Main.players, the name-keyed scoreboards map and the per-player
 * maps of the other listeners.
 */
package de.mimefen.bridgebuilder.listener;

import de.mimefen.bridgebuilder.main.Main;
import de.mimefen.bridgebuilder.utils.Builder;
import de.mimefen.bridgebuilder.utils.FileUtils;
import de.mimefen.bridgebuilder.utils.ItemBuilder;
import de.mimefen.bridgebuilder.utils.LanguageAPI;
import de.mimefen.bridgebuilder.utils.ScoreboardUtils;
import de.mimefen.bridgebuilder.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerJoinLeave
        implements Listener {
    private Main plugin;

    public Main plugin(Main plugin) {
        return plugin;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        if (FileUtils.cfg.getBoolean("Settings.Scoreboard")) {
            ScoreboardUtils.setScoreboard(e.getPlayer());
        }

        e.setJoinMessage("");
        if (LanguageAPI.getLanguage(String.valueOf(e.getPlayer().getUniqueId())) == 0 || LanguageAPI.getLanguage(String.valueOf(e.getPlayer().getUniqueId())) == -1) {
            Utils.sendToPlayer(e.getPlayer(), "§4Please select your language! §3/language");
        }
        if (!Main.players.contains(e.getPlayer())) {
            Main.players.add(e.getPlayer());
        }
        Builder.build(e.getPlayer());
        String block;
        if (LanguageAPI.getLanguage(String.valueOf(e.getPlayer().getUniqueId())) == 2) {
            block = "§3Blöcke";
        } else if (LanguageAPI.getLanguage(String.valueOf(e.getPlayer().getUniqueId())) == 1) {
            block = "§3Blocks";
        } else {
            // Unlike the other listeners, an unknown language here gives an empty item name rather
            // than just the colour code.
            block = "";
        }
        // When "Settings.Player visible" is false, hiding is applied both ways between the joining
        // player and each online player.
        if (!FileUtils.cfg.getBoolean("Settings.Player visible")) {
            for (Player all : Bukkit.getOnlinePlayers()) {
                all.hidePlayer(e.getPlayer());
                e.getPlayer().hidePlayer(all);
            }
        }
        ItemStack stack = ItemBuilder.stack(Material.SANDSTONE, block, 64, false, Enchantment.PROTECTION_FALL, 1, null);
        for (int i = 0; i < 9; i++) {
            e.getPlayer().getInventory().setItem(i, stack);
        }
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        e.setQuitMessage("");
        // Any exception from removeBuild or the list removal is swallowed, so the cleanup below
        // still runs.
        try {
            Builder.removeBuild(e.getPlayer());
            if (Main.players.contains(e.getPlayer())) {
                Main.players.remove(e.getPlayer());
            }
        } catch (Exception exception) {
        }
        // The scoreboards map is keyed by player name, not by Player object.
        if (ScoreboardUtils.scoreboards.containsKey(e.getPlayer().getName())) {
            ScoreboardUtils.scoreboards.remove(e.getPlayer().getName());
        }
        // A rejoin brings a new Player object, so the departed one's entries are dropped too.
        PlayerInteract.playerTime.remove(e.getPlayer());
        Main.time.remove(e.getPlayer());
        BlockPlace.isBuild.remove(e.getPlayer());
        Builder.spawnPoints.remove(e.getPlayer());
    }
}
