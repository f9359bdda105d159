// Stand-in for the server's Player.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends CommandSender {
    String getName();

    UUID getUniqueId();

    Location getLocation();

    World getWorld();

    void teleport(Location location);

    /** 0 kills the player, who then respawns. */
    void setHealth(double health);

    /** The player leaves the server with this message. */
    void kickPlayer(String message);

    void hidePlayer(Player player);

    boolean hasPermission(String name);

    PlayerInventory getInventory();

    void setScoreboard(Scoreboard scoreboard);
}
