/*
 * Checks the edge cases behind JobsIT's jobs: when a best time is replaced, which language changes
 * are accepted, chat formatting and colour permission, how long placed blocks last, and the height
 * at which a fall ends a run. It uses the same Server harness; lines puts the shared ENGLISH
 * opening before each test's own console lines.
 */
package de.mimefen.bridgebuilder;

import static de.mimefen.bridgebuilder.Server.after;
import static de.mimefen.bridgebuilder.Server.has;
import static de.mimefen.bridgebuilder.Server.lacks;
import static de.mimefen.bridgebuilder.Server.run;
import static de.mimefen.bridgebuilder.Server.sql;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The rules the jobs rest on. A first join builds the course at x 250; after choosing a language and rejoining, at x 500. */
class RulesIT {
    static final String PREFIX = JobsIT.PREFIX;
    /**
     * Alex joins, chooses English (and is kicked), then joins again so English is in effect.
     */
    static final String[] ENGLISH = {"join Alex", "cmd Alex language English", "join Alex"};

    /**
     * Joins the two arrays in order; for example lines(ENGLISH, "tick 1") gives four console
     * lines.
     */
    static String[] lines(String[] first, String... more) {
        String[] all = Arrays.copyOf(first, first.length + more.length);
        System.arraycopy(more, 0, all, first.length, more.length);
        return all;
    }

    @Test
    void bestTimeIsInsertedThenReplacedOnlyWhenLower() throws Exception {
        // Three runs timed with 6, 10 and 1 ticks are expected to score 0.2, 0.4 and 0.
        List<String> out = run("", lines(ENGLISH, "place Alex 500 100 1 SANDSTONE", "tick 6", "move Alex 500.5 101 20.5",
                "place Alex 500 100 1 SANDSTONE", "tick 10", "move Alex 500.5 101 20.5", "tick 20", "show Alex",
                "place Alex 500 100 1 SANDSTONE", "tick 1", "move Alex 500.5 101 20.5", "tick 2", "show Alex"));
        // The 0.4 run is the last time but leaves the best at 0.2; only the faster 0 run replaces
        // it.
        has(out, "Alex message: " + PREFIX + "§3Your time §7➼ §30.4", "Alex sidebar: §e0.4§8§8", "Alex sidebar: §a0.2§b§b", "Alex sidebar: §a0§b§b");
        // All three finishes keep a single row, so a finish updates the player's row instead of
        // adding one.
        assertEquals("1", sql("SELECT COUNT(*) FROM bestTime"));
        // The stored 0 reads back as "0.0" here, while the sidebar shows it as "0".
        assertEquals("0.0", sql("SELECT time FROM bestTime"));
    }

    @Test
    void languageChangesOnlyToTheOtherOne() throws Exception {
        // In order: a different case of the current language, an unknown language, no argument,
        // then a real switch to Deutsch.
        List<String> out = run("", lines(ENGLISH, "cmd Alex language ENGLISH", "cmd Alex language Francais", "cmd Alex language",
                "cmd Alex language Deutsch"));
        has(out, "Alex message: " + PREFIX + "§cYou have already selected this language",
                "Alex kick: " + PREFIX + "§aDu hast §2Deutsch §aals Sprache ausgewählt");
        // Exactly two usage messages are expected, one for the unknown language and one for the
        // missing argument; the different-case name gets "already selected" instead.
        assertEquals(2, out.stream().filter(l -> l.equals("Alex message: " + PREFIX + "§3Pleas use /language <English/Deutsch>")).count());
        assertEquals("2", sql("SELECT language FROM languages"));
    }

    @Test
    void chatIsFormattedAndColouredOnlyWithPermission() throws Exception {
        // The two-space indent puts the key under "Settings:", which run writes first. Alex is
        // made op, so only his &c becomes a colour code. "100% sure" checks that a % in the
        // message survives the formatting.
        List<String> out = run("  chat_available: true\n", "join Alex", "join Bea", "op Alex", "chat Alex &chi", "chat Bea &chi", "chat Bea 100% sure");
        has(out, "§3Alex §7➼ §f§chi", "§3Bea §7➼ §f&chi", "§3Bea §7➼ §f100% sure");
    }

    @Test
    void chatIsLeftAloneWithoutTheChatSystem() throws Exception {
        // With the chat system off, the chat keeps the event's default format, printed as <Alex>
        // &chi.
        has(run("  Chat_system: false\n", "join Alex", "chat Alex &chi"), "<Alex> &chi");
    }

    @Test
    void sandstoneStays60TicksOtherBlocksNone() throws Exception {
        // Dirt is removed as soon as it is placed, while sandstone is still there after 59 ticks.
        List<String> out = run("", "join Alex", "place Alex 250 100 1 SANDSTONE", "place Alex 250 100 2 DIRT", "block 250 100 2",
                "tick 59", "block 250 100 1", "tick 1", "show Alex", "block 250 100 1");
        has(out, "block 250 100 2: AIR", "block 250 100 1: SANDSTONE");
        // show ends with the hidden line, so this reads only the block printed after the 60th
        // tick.
        has(after(out, "Alex hidden"), "block 250 100 1: AIR");
    }

    @Test
    void fallBelow91EndsTheRun() throws Exception {
        // At y 90.5 Alex stays where he is after five ticks, but at y 90 he is sent back to the
        // start.
        List<String> out = run("", lines(ENGLISH, "place Alex 500 100 1 SANDSTONE", "move Alex 500.5 90.5 5", "tick 5", "show Alex",
                "move Alex 500.5 90 5", "tick 5", "show Alex", "tick 10"));
        has(out, "Alex location: 500.5 90.5 5.0, health 20.0", "Alex location: 500.5 101.0 0.0, health 20.0");
        // Ten more ticks after the return bring no action bar, so the run ended with the fall.
        lacks(after(out, "Alex location: 500.5 101.0"), "action bar");
    }
}
