/*
 * Message helpers that put the configured prefix in front of text sent to players or the console,
 * plus registration of every event listener. prefix is read from settings.yml once, when the class
 * loads, with a trailing space added; later config edits don't reach it. Each helper translates &
 * codes in the field before use, so repeat passes change nothing.
 */
package de.mimefen.bridgebuilder.utils;

import de.mimefen.bridgebuilder.listener.BlockBreak;
import de.mimefen.bridgebuilder.listener.BlockPlace;
import de.mimefen.bridgebuilder.listener.EntityDamage;
import de.mimefen.bridgebuilder.listener.ItemDrop;
import de.mimefen.bridgebuilder.listener.PlayerChat;
import de.mimefen.bridgebuilder.listener.PlayerDeath;
import de.mimefen.bridgebuilder.listener.PlayerInteract;
import de.mimefen.bridgebuilder.listener.PlayerJoinLeave;
import de.mimefen.bridgebuilder.listener.PlayerMove;
import de.mimefen.bridgebuilder.listener.PlayerRespawn;
import de.mimefen.bridgebuilder.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Utils {
	public static String prefix = FileUtils.cfg.getString("Settings.Prefix") + " ";
	
	public static String getPrefix() {
		prefix = ChatColor.translateAlternateColorCodes('&', prefix);
		return prefix;
	}
	
	public static void sendToPlayer(Player player, String msg) {
		prefix = ChatColor.translateAlternateColorCodes('&', prefix);
		player.sendMessage(prefix + msg);
	}
	
	public static void noperms(Player player) {
		prefix = ChatColor.translateAlternateColorCodes('&', prefix);
		// Sends a fixed message; the prefix is translated but not included.
		player.sendMessage("§cI'm sorry, but you do not have permissions to perform this command. Please contact the server administrator if you believe that is in error");
	}
	
	public static void sendConsole(String msg) {
		prefix = ChatColor.translateAlternateColorCodes('&', prefix);
		Bukkit.getConsoleSender().sendMessage(prefix + msg);
	}
	
	/**
	 * Registers ten listeners under the plugin instance found by Main.getPlugin(Main.class), so it
	 * must run after that instance is loaded, as it does from onEnable.
	 */
	public static void init(PluginManager p) {
		p.registerEvents(new PlayerJoinLeave(), Main.getPlugin(Main.class));
		p.registerEvents(new PlayerRespawn(), Main.getPlugin(Main.class));
		p.registerEvents(new PlayerInteract(), Main.getPlugin(Main.class));
		p.registerEvents(new BlockBreak(), Main.getPlugin(Main.class));
		p.registerEvents(new BlockPlace(), Main.getPlugin(Main.class));
		p.registerEvents(new PlayerDeath(), Main.getPlugin(Main.class));
		p.registerEvents(new EntityDamage(), Main.getPlugin(Main.class));
		p.registerEvents(new PlayerMove(), Main.getPlugin(Main.class));
		p.registerEvents(new ItemDrop(), Main.getPlugin(Main.class));
		p.registerEvents(new PlayerChat(), Main.getPlugin(Main.class));
	}
}
