package de.mimefen.bridgebuilder.listener;

import de.mimefen.bridgebuilder.main.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

/**
 * A death ends the run as finishing does in PlayerInteract, so the timer does not run on across a
 * fall; the death message is empty, as the join and quit messages are.
 */
public class PlayerDeath
        implements Listener {
    @EventHandler
    public void onDeath(PlayerDeathEvent e) {
        e.setDeathMessage("");
        Main.time.remove(e.getEntity());
        BlockPlace.isBuild.remove(e.getEntity());
    }
}
