// Stand-in for the server's Scoreboard: its objectives and teams, and the sidebar they make.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Scoreboard {
    private final List<Objective> objectives = new ArrayList<>();
    private final Map<String, Team> teams = new LinkedHashMap<>();

    public Objective registerNewObjective(String name, String criteria) {
        // Name and criteria are ignored and duplicates are allowed; Bukkit throws
        // IllegalArgumentException for an objective name already registered.
        Objective objective = new Objective();
        objectives.add(objective);
        return objective;
    }

    public Team registerNewTeam(String name) {
        Team team = new Team();
        // A repeated name replaces the earlier team; Bukkit throws.
        teams.put(name, team);
        return team;
    }

    public Team getTeam(String name) {
        return teams.get(name);
    }

    public Team getEntryTeam(String entry) {
        for (Team team : teams.values()) {
            if (team.entries.contains(entry)) {
                return team;
            }
        }
        return null;
    }

    /** The sidebar as a player reads it: the title, then each entry by falling score, as prefix + entry + suffix. */
    public List<String> getSidebar() {
        List<String> lines = new ArrayList<>();
        for (Objective objective : objectives) {
            if (objective.displaySlot == DisplaySlot.SIDEBAR) {
                lines.add(objective.displayName);
                List<Map.Entry<String, Score>> scores = new ArrayList<>(objective.scores.entrySet());
                scores.sort((a, b) -> b.getValue().score - a.getValue().score);
                for (Map.Entry<String, Score> score : scores) {
                    Team team = getEntryTeam(score.getKey());
                    lines.add(team == null ? score.getKey() : team.prefix + score.getKey() + team.suffix);
                }
            }
        }
        return lines;
    }
}
