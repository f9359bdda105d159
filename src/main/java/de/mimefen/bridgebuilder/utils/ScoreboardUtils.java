/*
 * Gives each player a sidebar that is built once and afterwards updated in place. The first call
 * for a name creates a board whose lines are teams, each holding one bare color-code entry ranked
 * by score from 7 down to 1, with the team prefix and suffix carrying the visible text. Later
 * calls take the cached board and rewrite only the best-time and last-time lines. Main calls this
 * every 2 ticks per player, so the language and best-time lookups hit MySQL at that rate.
 */
package de.mimefen.bridgebuilder.utils;

import de.mimefen.bridgebuilder.listener.PlayerInteract;

import java.text.NumberFormat;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class ScoreboardUtils {
	
	/**
	 * Keyed by player name. The language labels are fixed at first build, since later calls only
	 * touch two teams.
	 */
	public static HashMap<String, Scoreboard> scoreboards = new HashMap<>();
	
	public static void setScoreboard(Player p) {
		if (!scoreboards.containsKey(p.getName())) {
			Scoreboard sb = Bukkit.getScoreboardManager().getNewScoreboard();
			Objective o = sb.registerNewObjective("SYSTEM", "Scoreboard");
			String string = FileUtils.cfg.getString("Settings.Scoreboard_Name");
			string = ChatColor.translateAlternateColorCodes('&', string);
			o.setDisplaySlot(DisplaySlot.SIDEBAR);
			o.setDisplayName(string);
			String zeit;
			// A bare color code renders as nothing, so each line shows just its team's prefix and
			// suffix; a different code per line keeps the entries unique.
			registerNewTeam(sb, "§6", "§6", "§6", "§6");
			o.getScore("§6").setScore(7);
			if(LanguageAPI.getLanguage(String.valueOf(p.getUniqueId())) == 2) {
				zeit = "§fLetzte Zeit";
			} else if(LanguageAPI.getLanguage(String.valueOf(p.getUniqueId())) == 1) {
				zeit = "§fLast time";
			} else {
				zeit = "§3§lNONE";
			}
			registerNewTeam(sb, "§7", "§7▻ ", zeit, "§7");
			o.getScore("§7").setScore(6);
			// The §8 line holds the last time and starts at 0; the update branch rewrites its
			// prefix.
			registerNewTeam(sb, "§8", "§80", "§8", "§8");
			o.getScore("§8").setScore(5);
			registerNewTeam(sb, "§9", "§9", "§9", "§9");
			o.getScore("§9").setScore(4);
			if(LanguageAPI.getLanguage(String.valueOf(p.getUniqueId())) == 2) {
				zeit = "§fBeste Zeit";
			} else if(LanguageAPI.getLanguage(String.valueOf(p.getUniqueId())) == 1) {
				zeit = "§fBest time";
			} else {
				zeit = "NONE";
			}
			registerNewTeam(sb, "§a", "§7▻ ", zeit, "§a");
			o.getScore("§a").setScore(3);
			// The §b line holds the best time; the update branch rewrites its prefix.
			registerNewTeam(sb, "§b", "§80.0", "§b", "§b");
			o.getScore("§b").setScore(2);
			registerNewTeam(sb, "§e", "§e", "§e", "§e");
			o.getScore("§e").setScore(1);
				
			// A ChatColor value of 3 becomes &3 and then a color code, used as the name prefix for
			// online players who have no team on this board.
			String s = "&" + FileUtils.cfg.getString("Settings.ChatColor");
			s = ChatColor.translateAlternateColorCodes('&', s);
			registerNewRankedTeam(sb, "001Player", s, "", "NONE");
			p.setScoreboard(sb);
			scoreboards.put(p.getName(), sb);
		} else {
			Scoreboard sb = scoreboards.get(p.getName());
			double time;
			NumberFormat n;
			// A stored value of -1 means no row, so 0 is shown instead.
			if( BestTimeAPI.getBestTime(String.valueOf(p.getUniqueId())) > -1 ) {
				time = BestTimeAPI.getBestTime(String.valueOf(p.getUniqueId()));
				n = NumberFormat.getInstance();
				n.setMaximumFractionDigits(4);
			} else {
				time = 0;
				n = NumberFormat.getInstance();
				n.setMaximumFractionDigits(4);
			}

			sb.getTeam("§b").setPrefix("§a" + n.format(time));
			if(PlayerInteract.playerTime.containsKey(p)) {
				double timeValue = PlayerInteract.playerTime.get(p);
				NumberFormat playerFormat = NumberFormat.getInstance();
				playerFormat.setMaximumFractionDigits(4);
				sb.getTeam("§8").setPrefix("§e" + playerFormat.format(timeValue));
			}
		}
	}

	private static void registerNewTeam(Scoreboard sb, String teamName, String teamPrefix, String teamSuffix, String playerNameToAdd) {
		Team t = sb.registerNewTeam(teamName);
		t.setPrefix(teamPrefix);
		t.setSuffix(teamSuffix);
		t.addEntry(playerNameToAdd);
	}

	private static void registerNewRankedTeam(Scoreboard sb, String teamName, String teamPrefix, String teamSuffix, String permission) {
		Team t = sb.registerNewTeam(teamName);
		t.setPrefix(teamPrefix);
		t.setSuffix(teamSuffix);
		if (!permission.equalsIgnoreCase("none")) {
			for(Player all : Bukkit.getOnlinePlayers()) {
				if(sb.getEntryTeam(all.getName()) == null && all.hasPermission(permission)) {
					t.addEntry(all.getName());
				}
			}
		} else {
			for(Player all : Bukkit.getOnlinePlayers()) {
				if(sb.getEntryTeam(all.getName()) == null) {
					t.addEntry(all.getName());
				}
			}
		}
	}

}
