/*
 * Runs the plugin end to end, one fresh server for each test. Server.run feeds console lines in
 * the stub server's grammar (join, cmd, place, move, tick, show and so on) and returns everything
 * printed. has and lacks check that output, and sql queries the shared database. Only tick moves
 * time, so the timer and world-time values expected below are exact.
 */
package de.mimefen.bridgebuilder;

import static de.mimefen.bridgebuilder.Server.after;
import static de.mimefen.bridgebuilder.Server.has;
import static de.mimefen.bridgebuilder.Server.lacks;
import static de.mimefen.bridgebuilder.Server.run;
import static de.mimefen.bridgebuilder.Server.sql;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

/** One test a job, at the server's console. A first join builds the course at x 250; after choosing a language and rejoining, at x 500. */
class JobsIT {
    /**
     * Chat, kick and console messages checked below begin with this prefix; action-bar lines do
     * not.
     */
    static final String PREFIX = "§7[§bTraining§7] ";

    @Test
    void startWritesFilesConnectsAndStops() throws Exception {
        // The empty first argument writes no settings.yml, so the settings assertion below reads
        // the defaults the plugin writes itself.
        List<String> out = run("", "join Bea", "show Bea");
        // The close message appears because run always ends the console input with stop, which
        // disables the plugin.
        has(out, PREFIX + "§a§lThe MySQL connection was successful", PREFIX + "§e§lThe MySQL connection was closed");
        has(out, "Bea world: time 0, storm false, thunder false, keepInventory true");
        // Server.dir is the folder of the run just made, set by run before the server starts.
        String settings = Files.readString(Server.dir.resolve("plugins/Bridge Training/settings.yml"));
        assertTrue(settings.contains("Player visible: false") && settings.contains("ChatColor: '3'"), settings);
        assertTrue(Files.readString(Server.dir.resolve("plugins/Bridge Training/MySQL.yml")).contains("username: bridge"));
        assertTrue(Files.exists(Server.dir.resolve("plugins/Bridge Training/locations.yml")));
        // run drops both tables before each start, so a count of 2 means the plugin created them
        // again.
        assertEquals("2", sql("SELECT COUNT(*) FROM information_schema.tables WHERE table_schema = 'bridge' AND table_name IN ('languages', 'bestTime')"));
    }

    @Test
    void languageIsStoredWithAKick() throws Exception {
        // tab prints the completions for the language command. The kick after choosing is why
        // other tests join again after picking a language.
        List<String> out = run("", "join Alex", "tab Alex language", "cmd Alex language English");
        has(out, "Alex tab: [Deutsch, English]", "Alex kick: " + PREFIX + "§aYou have selected §2English§a as your language");
        // English is stored as 1; RulesIT expects 2 after switching to Deutsch.
        assertEquals("1", sql("SELECT language FROM languages"));
    }

    @Test
    void creditsFollowTheLanguage() throws Exception {
        // Bea switches to Deutsch and rejoins, so she gets the German credits, while the console
        // still gets the English line.
        List<String> out = run("", "join Bea", "cmd Bea language Deutsch", "join Bea", "cmd Bea bridge-training", "cmd console bridge-training");
        has(out, "Bea message: " + PREFIX + "Das Plugin wurde von §3bridgedev §7Programmiert", PREFIX + "The plugin was programmed by §3bridgedev");
    }

    @Test
    void joinBuildsACourseOfOnesOwn() throws Exception {
        // Two players join, and the block lines check a stone start at z 0 and a gold plate on
        // stone at z 20, at x 250 and at x 500.
        List<String> out = run("", "join Alex", "join Bea", "show Alex", "block 250 100 0", "block 250 100 20", "block 250 101 20", "block 500 101 20");
        // The stub spawn is 0.5 100 0.5, so the expected 250.0 101.0 0.0 shows Alex was moved onto
        // the course start. Each of the nine hotbar slots holds 64 sandstone with an empty display
        // name, hence the trailing space. Bea is hidden from Alex, matching the default "Player
        // visible: false".
        has(out, "Alex message: " + PREFIX + "§4Please select your language! §3/language", "Alex location: 250.0 101.0 0.0, health 20.0",
                "Alex hotbar: " + String.join(" | ", Collections.nCopies(9, "SANDSTONE x64 ")), "Alex sidebar: §f§lDeinServer.de",
                "Alex hidden: [Bea]", "block 250 100 0: STONE", "block 250 100 20: STONE", "block 250 101 20: GOLD_PLATE", "block 500 101 20: GOLD_PLATE");
        // The stub prints a join message only when a listener leaves it non-empty.
        lacks(out, "joined the game");
    }

    @Test
    void buildingStartsTheTimer() throws Exception {
        // Bea never chose a language, so she gets the reminder in the action bar. After Alex
        // places the first block, the timer is expected to show 0 and then 0.1 within four ticks.
        List<String> out = run("", "join Alex", "cmd Alex language English", "join Alex", "join Bea", "place Alex 500 100 1 SANDSTONE", "tick 4");
        has(out, "Bea action bar: §4Please select your language §3/language", "Alex action bar: §3Your time §8➼ §30", "Alex action bar: §3Your time §8➼ §30.1");
    }

    @Test
    void finishStoresTheTime() throws Exception {
        List<String> out = run("", "join Alex", "cmd Alex language English", "join Alex", "place Alex 500 100 1 SANDSTONE", "tick 6",
                "move Alex 500.5 101 20.5", "tick 20", "show Alex");
        // After six ticks the finish reports 0.2. The player is put back at the start (z 0.0, y
        // 102.0), and the sidebar shows 0.2 both as the last time and as the best time.
        has(out, "Alex message: " + PREFIX + "§3Your time §7➼ §30.2", "Alex location: 500.5 102.0 0.0, health 20.0", "Alex sidebar: §e0.2§8§8", "Alex sidebar: §a0.2§b§b");
        assertEquals("0.2", sql("SELECT time FROM bestTime"));
        // No timer line follows the finish message, so the timer stopped there.
        lacks(after(out, "Alex message: " + PREFIX + "§3Your time"), "action bar: §3Your time");
    }

    @Test
    void fallRespawnsAtTheStartWithANewHotbar() throws Exception {
        // Moving down to y 90 and ticking once returns the player to the start, keeping x 250.5.
        // The new hotbar items carry the display name §3, unlike the empty names given on join.
        List<String> out = run("", "join Alex", "move Alex 250.5 90 5", "tick 1", "show Alex", "tick 2", "show Alex");
        has(out, "Alex location: 250.5 101.0 0.0, health 20.0", "Alex hotbar: " + String.join(" | ", Collections.nCopies(9, "SANDSTONE x64 §3")));
    }

    @Test
    void strayingPullsBack() throws Exception {
        // A point 60 blocks from the start is kept, but 60.5 blocks sends Alex back to 250.0 101.0
        // 0.0.
        List<String> out = run("", "join Alex", "move Alex 250 101 60", "show Alex", "move Alex 250 101 60.5", "show Alex");
        has(out, "Alex location: 250.0 101.0 60.0, health 20.0", "Alex location: 250.0 101.0 0.0, health 20.0");
    }

    @Test
    void breakingDroppingAndDamageAreCancelled() throws Exception {
        // Damage of 30 would take health to 0 in the stub, so health 20.0 shows it was cancelled.
        // No "empty" hotbar slot shows the drop was cancelled, and the stone start survives the
        // break.
        List<String> out = run("", "join Alex", "break Alex 250 100 0", "block 250 100 0", "drop Alex 0", "damage Alex 30", "show Alex");
        has(out, "block 250 100 0: STONE", "Alex location: 250.0 101.0 0.0, health 20.0");
        lacks(out, "empty");
    }

    @Test
    void chatIsBlockedByDefault() throws Exception {
        // Both players choose a language and rejoin before chatting, so the refusal is checked in
        // each language.
        List<String> out = run("", "join Alex", "cmd Alex language English", "join Alex", "chat Alex hello there",
                "join Bea", "cmd Bea language Deutsch", "join Bea", "chat Bea hello there");
        has(out, "Alex message: " + PREFIX + "§cThe chat is deactivated", "Bea message: " + PREFIX + "§cDer Chat ist deaktiviert");
        // Neither message is printed, so both chat events were cancelled.
        lacks(out, "hello there");
    }

    @Test
    void quitRemovesCourseAndScoreboard() throws Exception {
        // After quit both course blocks are AIR, and a fresh join shows the sidebar again.
        List<String> out = run("", "join Alex", "quit Alex", "block 250 100 0", "block 250 101 20", "join Alex", "show Alex");
        has(out, "block 250 100 0: AIR", "block 250 101 20: AIR", "Alex sidebar: §f§lDeinServer.de");
        lacks(out, "left the game");
    }

    @Test
    void worldIsKeptAtNoonWithoutStorm() throws Exception {
        // Three ticks after join give 6002, and three more give 6000 rather than 6005, so the
        // world is set back to noon between the two checks.
        List<String> out = run("", "join Alex", "tick 3", "show Alex", "tick 3", "show Alex");
        has(out, "Alex world: time 6002, storm false, thunder false, keepInventory true", "Alex world: time 6000, storm false, thunder false, keepInventory true");
    }
}
