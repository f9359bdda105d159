/*
 * Cancels every item drop event, so the item stays in the player's inventory.
 */
package de.mimefen.bridgebuilder.listener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

public class ItemDrop
        implements Listener {
    @EventHandler
    public void onDrop(PlayerDropItemEvent e) {
        e.setCancelled(true);
    }
}
