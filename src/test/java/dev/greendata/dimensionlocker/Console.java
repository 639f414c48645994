/*
 * Test helpers. run starts a separate JVM with ServerConsole as the main class in the given
 * folder, feeds it lines and returns all it printed; assertPrinted and lockedRows then check that
 * output and the database left in the folder.
 */
package dev.greendata.dimensionlocker;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/** Types lines into the README's start, the stand-in server console, run in its own folder. */
class Console {
    static String run(Path dir, String... lines) throws Exception {
        // Reuses the test JVM's java and class path; stderr is merged so stack traces appear in
        // the returned text.
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.ServerConsole")
                .directory(dir.toFile()).redirectErrorStream(true).start();
        // Closing the writer ends the process's input, after which the mod shuts down, as
        // CommandsTest's first test checks.
        try (Writer in = process.outputWriter(StandardCharsets.UTF_8)) {
            for (String line : lines) {
                in.write(line + "\n");
            }
        }
        // Reading all output before waitFor keeps a full pipe from stalling the child.
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        process.waitFor();
        return out;
    }

    /** Asserts that each line was printed this many times. */
    static void assertPrinted(String out, int times, String... lines) {
        for (String line : lines) {
            assertEquals(times, out.lines().filter(line::equals).count(), line + " in:\n" + out);
        }
    }

    static List<String> lockedRows(Path dir) throws SQLException {
        try (Connection connection = DriverManager.getConnection("jdbc:sqlite:" + dir.resolve("dimension-locker.db"));
             ResultSet rows = connection.createStatement().executeQuery("SELECT identity FROM locked_dimensions")) {
            List<String> identities = new ArrayList<>();
            while (rows.next()) {
                identities.add(rows.getString(1));
            }
            return identities;
        }
    }
}
