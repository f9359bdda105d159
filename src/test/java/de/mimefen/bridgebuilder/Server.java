package de.mimefen.bridgebuilder;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Starts the stand-in server, as the README does, in a fresh folder with the built plug-in and
 * fresh tables, feeds it console lines and returns what it printed. The database is the one
 * .ci/run and the README set up.
 */
final class Server {
    static final String URL = "jdbc:mysql://localhost:3306/bridge";
    /** The folder of the last run, under target/servers. */
    static Path dir;

    /** Runs one server; settings are lines of settings.yml written before the first start. */
    static List<String> run(String settings, String... lines) throws Exception {
        dir = Files.createTempDirectory(Files.createDirectories(Path.of("target/servers")), "server");
        Path data = Files.createDirectories(dir.resolve("plugins/Bridge Training"));
        Files.copy(Path.of(System.getProperty("plugin.jar")), dir.resolve("plugins/bridge-training.jar"));
        Files.writeString(data.resolve("MySQL.yml"), "hostname: localhost\nport: 3306\ndatabase: bridge\nusername: bridge\npassword: bridge\n");
        if (!settings.isEmpty()) {
            Files.writeString(data.resolve("settings.yml"), "Settings:\n" + settings);
        }
        sql("DROP TABLE IF EXISTS languages, bestTime");
        Process server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-jar", System.getProperty("server.jar"))
                .directory(dir.toFile()).redirectErrorStream(true).start();
        try (Writer in = new OutputStreamWriter(server.getOutputStream(), StandardCharsets.UTF_8)) {
            in.write(String.join("\n", lines) + "\nstop\n");
        }
        List<String> out = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8))) {
            reader.lines().forEach(out::add);
        }
        assertTrue(server.waitFor(60, TimeUnit.SECONDS));
        return out;
    }

    static String sql(String query) throws Exception {
        try (Connection con = DriverManager.getConnection(URL, "bridge", "bridge")) {
            if (!query.startsWith("SELECT")) {
                con.prepareStatement(query).executeUpdate();
                return null;
            }
            ResultSet rs = con.prepareStatement(query).executeQuery();
            return rs.next() ? rs.getString(1) : null;
        }
    }

    static void has(List<String> out, String... lines) {
        for (String line : lines) {
            assertTrue(out.contains(line), "no line \"" + line + "\" in\n" + String.join("\n", out));
        }
    }

    static void lacks(List<String> out, String text) {
        assertFalse(out.stream().anyMatch(l -> l.contains(text)), "\"" + text + "\" in\n" + String.join("\n", out));
    }

    /** The lines after the first one that starts with marker. */
    static List<String> after(List<String> out, String marker) {
        for (int i = 0; i < out.size(); i++) {
            if (out.get(i).startsWith(marker)) {
                return out.subList(i + 1, out.size());
            }
        }
        throw new AssertionError("no " + marker);
    }
}
