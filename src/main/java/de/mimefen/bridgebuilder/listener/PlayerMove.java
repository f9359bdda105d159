package de.mimefen.bridgebuilder.listener;

import de.mimefen.bridgebuilder.utils.Builder;

import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class PlayerMove
        implements Listener {
    @EventHandler
    public void onMove(PlayerMoveEvent e) {
        // Runs on every move; Builder.spawnPoints needs an entry for the player in the player's current
        // world, because distance across worlds throws.
        Location loc = Builder.spawnPoints.get(e.getPlayer());

        // pull players back once they stray too far from their area
        if (loc.distance(e.getPlayer().getLocation()) > 60D) {

            e.getPlayer().teleport(loc);

        }
    }
}
