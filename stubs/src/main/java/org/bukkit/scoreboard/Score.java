// Stand-in for the server's Score: one entry's score on an objective.
package org.bukkit.scoreboard;

public class Score {
    int score;

    public void setScore(int score) {
        this.score = score;
    }
}
