// Stand-in for the server itself: creates world "world", loads and enables plugins/*.jar, and reads console lines
// that act as players until "stop". Time moves only with "tick N", so a run repeats exactly.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public final class CraftServer {
    private static final String WORLD = "world";

    private CraftServer() {
    }

    public static void main(String[] args) throws IOException {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        Bukkit.worlds.put(WORLD, new World());
        File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
        if (jars != null) {
            Arrays.sort(jars);
            for (File jar : jars) {
                try {
                    JavaPlugin.load(jar).onEnable();
                } catch (Exception | LinkageError e) {
                    System.out.println("Could not enable " + jar.getName() + ": " + e);
                }
            }
        }
        System.out.println("Done");
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = console.readLine(); line != null && !line.trim().equals("stop"); line = console.readLine()) {
            if (!line.trim().isEmpty()) {
                try {
                    run(line.trim().split(" +"));
                } catch (RuntimeException e) {
                    System.out.println("Error: " + e);
                }
            }
        }
        for (JavaPlugin plugin : JavaPlugin.getPlugins()) {
            plugin.onDisable();
        }
        System.out.println("Stopped");
    }

    /** Prints a join, quit, death or chat line unless a listener emptied it. */
    public static void broadcast(String message) {
        if (message != null && !message.isEmpty()) {
            System.out.println(message);
        }
    }

    private static void run(String[] words) {
        CraftPlayer player = words.length > 1 ? (CraftPlayer) Bukkit.players.get(words[1]) : null;
        switch (words[0]) {
            case "join":
                player = new CraftPlayer(words[1], Bukkit.getWorld(WORLD).getSpawnLocation());
                Bukkit.players.put(words[1], player);
                PlayerJoinEvent join = new PlayerJoinEvent(player, words[1] + " joined the game");
                call(join);
                broadcast(join.getJoinMessage());
                break;
            case "quit":
                player.quit();
                break;
            case "op":
                player.setOp(true);
                break;
            case "cmd":
            case "tab":
                CommandSender sender = words[1].equals("console") ? Bukkit.getConsoleSender() : player;
                PluginCommand command = findCommand(words[2]);
                String[] args = Arrays.copyOfRange(words, 3, words.length);
                if (command == null) {
                    sender.sendMessage("Unknown command");
                } else if (words[0].equals("cmd")) {
                    command.execute(sender, words[2], args);
                } else {
                    System.out.println(words[1] + " tab: " + command.tabComplete(sender, words[2], args));
                }
                break;
            case "chat":
                AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player, String.join(" ", Arrays.copyOfRange(words, 2, words.length)));
                if (call(chat)) {
                    // Bukkit fills the format with the player's display name; this stub passes
                    // getName, so a changed display name never shows here.
                    System.out.println(String.format(chat.getFormat(), player.getName(), chat.getMessage()));
                }
                break;
            case "place":
                Block placed = blockAt(words, 2);
                Material before = placed.getType();
                placed.setType(Material.valueOf(words[5]));
                if (!call(new BlockPlaceEvent(player, placed))) {
                    placed.setType(before);
                }
                break;
            case "break":
                if (call(new BlockBreakEvent())) {
                    blockAt(words, 2).setType(Material.AIR);
                }
                break;
            case "drop":
                if (call(new PlayerDropItemEvent(player))) {
                    player.getInventory().setItem(Integer.parseInt(words[2]), null);
                }
                break;
            case "move":
                // Here the player moves before PlayerMoveEvent fires and a cancelled event is
                // ignored, whereas Bukkit fires the event first and puts the player back where
                // they came from when it is cancelled.
                player.teleport(new Location(player.getWorld(), Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
                call(new PlayerMoveEvent(player));
                if (player.getLocation().getBlock().getType() == Material.GOLD_PLATE) {
                    call(new PlayerInteractEvent(player, Action.PHYSICAL));
                }
                break;
            case "damage":
                if (call(new EntityDamageEvent())) {
                    // Health only falls, floored at 0, and no death event fires, unlike Bukkit,
                    // where health reaching 0 kills the player and fires PlayerDeathEvent.
                    player.setHealth(Math.max(0, player.getHealth() - Double.parseDouble(words[2])));
                }
                break;
            case "tick":
                for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                    for (World world : Bukkit.worlds.values()) {
                        world.setTime(world.getTime() + 1);
                    }
                    Bukkit.getScheduler().tick();
                }
                break;
            case "block":
                System.out.println("block " + words[1] + " " + words[2] + " " + words[3] + ": " + blockAt(words, 1).getType());
                break;
            case "show":
                show(player);
                break;
            default:
                System.out.println("Unknown console line: " + String.join(" ", words));
        }
    }

    /** Calls the event's listeners; true when none cancelled it. */
    private static boolean call(Event event) {
        Bukkit.getPluginManager().callEvent(event);
        return !event.isCancelled();
    }

    private static PluginCommand findCommand(String name) {
        for (JavaPlugin plugin : JavaPlugin.getPlugins()) {
            PluginCommand command = plugin.getCommand(name.toLowerCase());
            if (command != null) {
                return command;
            }
        }
        return null;
    }

    private static Block blockAt(String[] words, int from) {
        return Bukkit.getWorld(WORLD).getBlockAt(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
    }

    private static void show(CraftPlayer player) {
        String name = player.getName();
        World world = player.getWorld();
        System.out.println(name + " world: time " + world.getTime() + ", storm " + world.hasStorm() + ", thunder " + world.isThundering()
                + ", keepInventory " + world.getGameRuleValue("keepInventory"));
        System.out.println(name + " location: " + player.getLocation() + ", health " + player.getHealth());
        List<String> hotbar = new ArrayList<>();
        for (int slot = 0; slot < 9; slot++) {
            ItemStack item = player.getInventory().getItem(slot);
            hotbar.add(item == null ? "empty" : item.getType() + " x" + item.getAmount() + " " + item.getItemMeta().getDisplayName());
        }
        System.out.println(name + " hotbar: " + String.join(" | ", hotbar));
        if (player.getScoreboard() != null) {
            for (String line : player.getScoreboard().getSidebar()) {
                System.out.println(name + " sidebar: " + line);
            }
        }
        System.out.println(name + " hidden: " + player.getHiddenPlayers());
    }
}
