// Stand-in for the server's player: place, health, inventory, permissions and scoreboard; what it is sent is printed.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

public class CraftPlayer implements Player {
    private final String name;
    private final UUID uniqueId;
    private final EntityPlayer handle;
    private final PlayerInventory inventory = new PlayerInventory();
    private final Set<String> hiddenPlayers = new TreeSet<>();
    private Location location;
    private double health = 20;
    private boolean op;
    private Scoreboard scoreboard;

    /** The UUID follows from the name, as on a server in offline mode, so it stays the same across joins. */
    public CraftPlayer(String name, Location location) {
        this.name = name;
        this.location = location;
        uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        handle = new EntityPlayer(name);
    }

    public EntityPlayer getHandle() {
        return handle;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public Location getLocation() {
        return location;
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    @Override
    public void teleport(Location location) {
        // No PlayerTeleportEvent is fired here, unlike Bukkit, where a listener can cancel or
        // redirect the teleport.
        this.location = location;
    }

    public double getHealth() {
        return health;
    }

    /** At 0 the player dies and respawns at once, as the client's respawn click would. */
    @Override
    public void setHealth(double health) {
        // Bukkit throws IllegalArgumentException for health below 0 or above the maximum, while
        // this stub takes any value and treats anything at or below 0 as death.
        this.health = health;
        if (health <= 0) {
            PlayerDeathEvent death = new PlayerDeathEvent(this, name + " died");
            Bukkit.getPluginManager().callEvent(death);
            CraftServer.broadcast(death.getDeathMessage());
            PlayerRespawnEvent respawn = new PlayerRespawnEvent(this, getWorld().getSpawnLocation());
            Bukkit.getPluginManager().callEvent(respawn);
            location = respawn.getRespawnLocation();
            this.health = 20;
        }
    }

    @Override
    public void sendMessage(String message) {
        System.out.println(name + " message: " + message);
    }

    @Override
    public void kickPlayer(String message) {
        // Bukkit fires a PlayerKickEvent before the player leaves; this stub goes straight to
        // quit.
        System.out.println(name + " kick: " + message);
        quit();
    }

    /** The player leaves the server. */
    public void quit() {
        PlayerQuitEvent quit = new PlayerQuitEvent(this, name + " left the game");
        Bukkit.getPluginManager().callEvent(quit);
        CraftServer.broadcast(quit.getQuitMessage());
        Bukkit.players.remove(name);
    }

    @Override
    public void hidePlayer(Player player) {
        if (player != this) {
            hiddenPlayers.add(player.getName());
        }
    }

    public Set<String> getHiddenPlayers() {
        return hiddenPlayers;
    }

    /** An operator has every permission; nobody else has any. */
    @Override
    public boolean hasPermission(String permission) {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    @Override
    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }
}
