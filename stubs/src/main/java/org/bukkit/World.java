// Stand-in for the server's World: blocks by integer coordinates, time, weather and game rules.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
    private final Map<String, Material> blocks = new HashMap<>();
    private final Map<String, String> gameRules = new HashMap<>();
    private long time;
    private boolean storm;
    private boolean thundering;

    public Block getBlockAt(int x, int y, int z) {
        return new Block(this, x, y, z);
    }

    /** AIR where nothing was set. */
    public Material getBlockType(int x, int y, int z) {
        Material type = blocks.get(x + " " + y + " " + z);
        return type == null ? Material.AIR : type;
    }

    public void setBlockType(int x, int y, int z, Material type) {
        if (type == Material.AIR) {
            blocks.remove(x + " " + y + " " + z);
        } else {
            blocks.put(x + " " + y + " " + z, type);
        }
    }

    /**
     * Fixed at (0.5, 100, 0.5) here; Bukkit returns the world's own, changeable spawn point.
     */
    public Location getSpawnLocation() {
        return new Location(this, 0.5, 100, 0.5);
    }

    /**
     * Never wraps here, unlike Bukkit's time of day, 0 to 23999.
     */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean hasStorm() {
        return storm;
    }

    public void setStorm(boolean storm) {
        this.storm = storm;
    }

    public boolean isThundering() {
        return thundering;
    }

    public void setThundering(boolean thundering) {
        this.thundering = thundering;
    }

    public String getGameRuleValue(String rule) {
        return gameRules.get(rule);
    }

    public void setGameRuleValue(String rule, String value) {
        gameRules.put(rule, value);
    }
}
