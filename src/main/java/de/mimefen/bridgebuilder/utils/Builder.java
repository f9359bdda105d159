package de.mimefen.bridgebuilder.utils;

import de.mimefen.bridgebuilder.main.Main;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class Builder {
	
	/**
	 * These fields are evaluated for every new Builder and need FileUtils.cfg to name a loaded
	 * world.
	 */
	@SuppressWarnings("deprecation")
	Location loc = new Location(Bukkit.getWorld(FileUtils.cfg.getString("Settings.World")), 0, 100, 0);
	double x = loc.getX();
	double y = 100;
	double z = loc.getZ();

	public static HashMap<Player, Location> map = new HashMap<>();
	public static HashMap<Player, Location> map1 = new HashMap<>();
	public static HashMap<Player, Location> map2 = new HashMap<>();
	public static HashMap<Player, Location> map3 = new HashMap<>();
	public static ArrayList<Location> locations = new ArrayList<>();
	
	/**
	 * Evaluated once when the class loads; Main.onEnable sets it back to 0.
	 */
	public static int size = Main.players.size();
	
	@SuppressWarnings("deprecation")
	public static void build(Player p) {
		// getBlock floors the coordinates, so loc and loc1 share the column x+250. Example with
		// Main.x=0: start stone at 250,100,0, spawn at 250,101,0, goal stone at 250,100,20, gold
		// plate at 250,101,20.
		Location loc = new Location(p.getWorld(), Main.x+250.5, 100, Main.z);
		Location loc1 = new Location(p.getWorld(), Main.x+250, 101, Main.z);
		Location loc2 = new Location(p.getWorld(), Main.x+250, 100, Main.z+20);
		Location loc3 = new Location(p.getWorld(), Main.x+250, 101, Main.z+20);
		loc.getBlock().setType(Material.STONE);
		loc2.getBlock().setType(Material.STONE);
		loc3.getBlock().setType(Material.GOLD_PLATE);
		p.teleport(loc1);
		map.put(p, loc);
		map1.put(p, loc2);
		map2.put(p, loc3);
		// map3 is the return point used by the fall check in Main.
		map3.put(p, loc1);
		// Main.x is never decreased, so removed slots are not reused.
		Main.x = Main.x+250;
		locations.add(loc);
	}
	
	@SuppressWarnings("deprecation")
	public static void removeBuild(Player p) {
		// Does nothing unless all three block locations are recorded. map3 is kept, so the fall
		// check still has a target.
		if(!map.containsKey(p) || !map2.containsKey(p) || !map1.containsKey(p)) {
			return;
		}
			Location loc = map.get(p);
			Location loc1 = map1.get(p);
			Location loc2 = map2.get(p);
			loc.getBlock().setType(Material.AIR);
			loc1.getBlock().setType(Material.AIR);
			loc2.getBlock().setType(Material.AIR);
			map.remove(p);
			map1.remove(p);
			map2.remove(p);
			// Removes the same Location instance that build added.
			locations.remove(loc);
	}
}
