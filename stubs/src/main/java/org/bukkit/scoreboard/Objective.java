// Stand-in for the server's Objective: a titled set of scores, shown in a display slot.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Objective {
    final Map<String, Score> scores = new LinkedHashMap<>();
    DisplaySlot displaySlot;
    String displayName;

    public void setDisplaySlot(DisplaySlot slot) {
        displaySlot = slot;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Score getScore(String entry) {
        Score score = scores.get(entry);
        if (score == null) {
            score = new Score();
            scores.put(entry, score);
        }
        return score;
    }
}
