// Stand-in for the server's Bukkit entry point: the worlds, the online players and the server's services.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
    /** The host's state: worlds by name and online players by name. */
    public static final Map<String, World> worlds = new HashMap<>();
    public static final Map<String, Player> players = new LinkedHashMap<>();

    private static final BukkitScheduler scheduler = new BukkitScheduler();
    private static final PluginManager pluginManager = new PluginManager();
    private static final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private static final CommandSender console = message -> System.out.println(message);

    private Bukkit() {
    }

    /** A copy, so a player may leave while callers go through the list. */
    public static Collection<Player> getOnlinePlayers() {
        return new ArrayList<>(players.values());
    }

    public static World getWorld(String name) {
        return worlds.get(name);
    }

    public static BukkitScheduler getScheduler() {
        return scheduler;
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static CommandSender getConsoleSender() {
        return console;
    }

    public static ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }
}
