/*
 * Marks in the shared isBuild map that a player has placed a block, schedules each placed spot to
 * be set to air 60 ticks later, and at once removes any placed block that is not sandstone.
 */
package de.mimefen.bridgebuilder.listener;

import de.mimefen.bridgebuilder.main.Main;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class BlockPlace
        implements Listener {
    /**
     * Shared state: PlayerInteract removes a player's entry after a finished run and
     * PlayerJoinLeave removes it on quit.
     */
    public static HashMap<Player, Boolean> isBuild = new HashMap<Player,Boolean>();
    @EventHandler
    public void onBlockPlace(BlockPlaceEvent e) {
        if (isBuild.containsKey(e.getPlayer())) {
            isBuild.remove(e.getPlayer());
            isBuild.put(e.getPlayer(), true);
        } else {
            isBuild.put(e.getPlayer(), true);
        }

        // placed blocks disappear again after 60 ticks
        final Location loc = e.getBlock().getLocation();
        // After 60 ticks (three seconds at the normal 20 ticks per second) the task clears
        // whatever is at that spot, even if the block there has changed since.
        Bukkit.getScheduler().runTaskLater(Main.getPlugin(Main.class), new Runnable() {
            @Override
            public void run() {
                loc.getBlock().setType(Material.AIR);
            }
        }, 60L);
        // A non-sandstone block is turned to air at once, while the delayed task for its spot is
        // still scheduled.
        if(!(e.getBlock().getType().equals(Material.SANDSTONE))) {
            e.getBlock().setType(Material.AIR);
        }
    }
}
