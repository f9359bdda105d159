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

	public static HashMap<Player, Location> startStones = new HashMap<>();
	public static HashMap<Player, Location> goalStones = new HashMap<>();
	public static HashMap<Player, Location> goldPlates = new HashMap<>();
	public static HashMap<Player, Location> spawnPoints = new HashMap<>();
	public static ArrayList<Location> locations = new ArrayList<>();
	
	/**
	 * Evaluated once when the class loads; Main.onEnable sets it back to 0.
	 */
	public static int size = Main.players.size();
	
	@SuppressWarnings("deprecation")
	public static void build(Player p) {
		// getBlock floors the coordinates, so startStone and spawnPoint share the column x+250. Example with
		// Main.x=0: start stone at 250,100,0, spawn at 250,101,0, goal stone at 250,100,20, gold
		// plate at 250,101,20.
		Location startStone = new Location(p.getWorld(), Main.x+250.5, 100, Main.z);
		Location spawnPoint = new Location(p.getWorld(), Main.x+250, 101, Main.z);
		Location goalStone = new Location(p.getWorld(), Main.x+250, 100, Main.z+20);
		Location goldPlate = new Location(p.getWorld(), Main.x+250, 101, Main.z+20);
		startStone.getBlock().setType(Material.STONE);
		goalStone.getBlock().setType(Material.STONE);
		goldPlate.getBlock().setType(Material.GOLD_PLATE);
		p.teleport(spawnPoint);
		startStones.put(p, startStone);
		goalStones.put(p, goalStone);
		goldPlates.put(p, goldPlate);
		// spawnPoints holds the return point used by the fall check in Main.
		spawnPoints.put(p, spawnPoint);
		// Main.x is never decreased, so removed slots are not reused.
		Main.x = Main.x+250;
		locations.add(startStone);
	}
	
	@SuppressWarnings("deprecation")
	public static void removeBuild(Player p) {
		// Does nothing unless all three block locations are recorded. spawnPoints is kept, so the fall
		// check still has a target.
		if(!startStones.containsKey(p) || !goldPlates.containsKey(p) || !goalStones.containsKey(p)) {
			return;
		}
			Location startStone = startStones.get(p);
			Location goalStone = goalStones.get(p);
			Location goldPlate = goldPlates.get(p);
			startStone.getBlock().setType(Material.AIR);
			goalStone.getBlock().setType(Material.AIR);
			goldPlate.getBlock().setType(Material.AIR);
			startStones.remove(p);
			goalStones.remove(p);
			goldPlates.remove(p);
			// Removes the same Location instance that build added.
			locations.remove(startStone);
	}
}
