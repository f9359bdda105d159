/*
 * Sets up the bridge-training plugin when the server enables it. It registers command executors,
 * prepares the config files and event listeners, schedules three repeating main-thread tasks, and
 * opens the MySQL connection and its two tables last. The tasks share state through static fields:
 * time holds each player's running build time, Builder.spawnPoints gives the fall check its return
 * points, and BlockPlace.isBuild switches the timer on and off.
 */
package de.mimefen.bridgebuilder.main;

import de.mimefen.bridgebuilder.commands.Bridge_Training;
import de.mimefen.bridgebuilder.commands.language;
import de.mimefen.bridgebuilder.listener.BlockPlace;
import de.mimefen.bridgebuilder.utils.Builder;
import de.mimefen.bridgebuilder.utils.FileUtils;
import de.mimefen.bridgebuilder.utils.LanguageAPI;
import de.mimefen.bridgebuilder.utils.MySQL;
import de.mimefen.bridgebuilder.utils.ScoreboardUtils;
import de.mimefen.bridgebuilder.utils.Utils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
		
	/**
	 * Running build time per player, in seconds. The action-bar task adds 0.1 per run and runs
	 * every 2 ticks, which is 0.1 s at 20 ticks per second.
	 */
	public static HashMap<Player, Double> time = new HashMap<>();
	public static ArrayList<Player> players = new ArrayList<>();
	private Main plugin;
	@SuppressWarnings("deprecation")
	public void onEnable() {
		// Refreshes scoreboards starting after 20 ticks and then every 2 ticks, reading the
		// Settings.Scoreboard flag on each pass for each player.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			
			@Override
			public void run() {
				for(Player all : Bukkit.getOnlinePlayers()) {
					if(FileUtils.cfg.getBoolean("Settings.Scoreboard")) {
						ScoreboardUtils.setScoreboard(all);
					}
				}
			}
		}, 20, 2);
		World world = Bukkit.getWorld("world");
		// keepInventory lets players keep their items when the fall check below kills them.
		world.setGameRuleValue("keepInventory", "true");
		getCommand("language").setExecutor(new language());
		getCommand("language").setTabCompleter(new language());
		getCommand("bridge-training").setExecutor(new Bridge_Training());
		FileUtils.setupFiles();
		plugin = this;
		Builder.size = 0;
		Utils.init(Bukkit.getPluginManager());
		// Every 5 ticks this pins the configured world to noon with clear weather. Anyone at or
		// below y=90 is sent to their spawn point and killed. Every online player who can fall
		// needs a Builder.spawnPoints entry.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			
			@Override
			public void run() {
				World world = Bukkit.getWorld(FileUtils.cfg.getString("Settings.World"));
				world.setTime(6000);
				world.setThundering(false);
				world.setStorm(false);
				for(Player all : Bukkit.getOnlinePlayers()) {
					Location loc = all.getLocation();
					if(loc.getY() <= 90) {
						all.teleport(Builder.spawnPoints.get(all));
						all.setHealth(0);
					}
				}
			}
		}, 0, 5);
		// Every 2 ticks shows each player's time above the hotbar. Players whose language is
		// neither 1 nor 2, including the -1 returned when no row exists, only get the /language
		// prompt.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			
			@SuppressWarnings("deprecation")
			@Override
			public void run() {
				for(Player all : Bukkit.getOnlinePlayers()) {
						String zeit;
						if(LanguageAPI.getLanguage(String.valueOf(all.getUniqueId())) == 2) {
							zeit = "§3Deine Zeit §8➼ §3";
						} else if(LanguageAPI.getLanguage(String.valueOf(all.getUniqueId())) ==  1) {
							zeit = "§3Your time §8➼ §3";
						} else {
							zeit = "§4Please select your language §3/language";
							String s = ChatColor.translateAlternateColorCodes('&', zeit);
							// The text is spliced into a JSON literal and sent as a chat packet of
							// type 2, which the client shows as the action bar.
							IChatBaseComponent icbc = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + s + "\"}");
							PacketPlayOutChat bar = new PacketPlayOutChat(icbc, (byte)2);
							((CraftPlayer)all).getHandle().playerConnection.sendPacket(bar);
							continue;
						}
						if(BlockPlace.isBuild.containsKey(all)) {
							// While building, the first run stores 0.0 and each later run adds
							// 0.1, so after 10 runs (20 ticks) the bar reads 0.9.
							if(BlockPlace.isBuild.get(all) == true) {
								if(!time.containsKey(all)) {
									time.put(all, 0.0);
								} else {
									double go = time.get(all);
									time.remove(all);
									time.put(all, go + 0.1);
								}
							}
							double timeValue = time.get(all);
							NumberFormat n = NumberFormat.getInstance();
							// Up to four fraction digits in the server's default locale, so the
							// decimal separator can be a comma.
							n.setMaximumFractionDigits(4);
							if(time.containsKey(all)) {
								String s = ChatColor.translateAlternateColorCodes('&', zeit + n.format(timeValue));
								IChatBaseComponent icbc = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + s + "\"}");
								PacketPlayOutChat bar = new PacketPlayOutChat(icbc, (byte)2);
								((CraftPlayer)all).getHandle().playerConnection.sendPacket(bar);
							}
						} else {
							// When the player is not building but a time exists, the last value
							// stays on the bar.
							if(time.containsKey(all)) {
								double timeValue = time.get(all);
								NumberFormat n = NumberFormat.getInstance();
								n.setMaximumFractionDigits(4);
								String s = ChatColor.translateAlternateColorCodes('&', zeit + n.format(timeValue));
								IChatBaseComponent icbc = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + s + "\"}");
								PacketPlayOutChat bar = new PacketPlayOutChat(icbc, (byte)2);
								((CraftPlayer)all).getHandle().playerConnection.sendPacket(bar);
							}
						}
				}
			}
		}, 0, 2);
		try {
			MySQL.connect();
			MySQL.createBestTimeTable();
			MySQL.createLanguageTable();
		} catch (NullPointerException e) {
		}
		
	}

	public void onDisable() {
		try {
			MySQL.disConnect();
		} catch (NullPointerException e) {
		}
	}
	
	public Main getPlugin() {
		return plugin;
	}
	
	/**
	 * Origin for the next course: Builder.build places each course 250 blocks further along x,
	 * then moves x to that course.
	 */
	public static double x,y,z;
	
}
