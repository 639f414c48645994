/*
 * Drives the mod end to end. Each test starts the server in a fresh folder through Console.run and
 * types chat commands as Steve or Alex. It then checks the lines sent to each player and the rows
 * left in dimension-locker.db. Steve's /dimension commands go through; Alex's are refused.
 */
package dev.greendata.dimensionlocker;

import static dev.greendata.dimensionlocker.Console.assertPrinted;
import static dev.greendata.dimensionlocker.Console.lockedRows;
import static dev.greendata.dimensionlocker.Console.run;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.sql.DriverManager;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandsTest {
    /**
     * JUnit gives each test method its own empty folder, so every run begins with no database or
     * config.
     */
    @TempDir
    Path dir;

    @Test
    void modStartsWithTheServerAndClosesTheDatabaseWhenInputEnds() throws Exception {
        String out = run(dir);
        // Drops everything before the "[dimension-locker] " tag, so "x [dimension-locker] Database
        // initialized!" compares as "Database initialized!"; a line without the tag stays whole
        // and breaks the equality.
        assertEquals(List.of("Initializing DimensionLocker...", "Commands initialized!", "Database initialized!",
                "Database connection closed!"), out.lines().map(line -> line.replaceFirst(".*\\[dimension-locker] ", "")).toList());
        // No commands were typed, yet the table exists and is empty; lockedRows would throw if the
        // table were missing.
        assertEquals(List.of(), lockedRows(dir));
    }

    @Test
    void listShowsTheLockedDimensions() throws Exception {
        // The first list runs before any lock; the second expects both ids in the order they were
        // locked, joined by a comma and space.
        String out = run(dir, "Steve /dimension list", "Steve /dimension lock minecraft:the_nether",
                "Steve /dimension lock minecraft:the_end", "Steve /dimension list");
        assertPrinted(out, 1, "[Steve] There are no locked dimensions!",
                "[Steve] Locked Dimensions: minecraft:the_nether, minecraft:the_end");
    }

    @Test
    void lockStoresTheDimensionOnceAndRefusesAnUnknownOne() throws Exception {
        // The bare the_nether resolves to the stored minecraft:the_nether, as the expected failure
        // message shows, so locking it again fails; minecraft:nowhere is rejected as unknown.
        String out = run(dir, "Steve /dimension lock minecraft:the_nether", "Steve /dimension lock the_nether",
                "Steve /dimension lock minecraft:nowhere");
        assertPrinted(out, 1, "[Steve] Locked dimension: minecraft:the_nether",
                "[Steve] Failed to lock dimension: minecraft:the_nether", "[Steve] Unknown dimension: minecraft:nowhere");
        assertEquals(List.of("minecraft:the_nether"), lockedRows(dir));
    }

    @Test
    void unlockRemovesTheDimensionAndSaysWhenItWasNotLocked() throws Exception {
        String out = run(dir, "Steve /dimension lock minecraft:the_nether", "Steve /dimension unlock minecraft:the_nether",
                "Steve /dimension unlock minecraft:overworld");
        assertPrinted(out, 1, "[Steve] Unlocked dimension: minecraft:the_nether",
                "[Steve] Dimension minecraft:overworld not found!");
        assertEquals(List.of(), lockedRows(dir));
    }

    @Test
    void unlockAllClearsTheTableAndReportsOnce() throws Exception {
        String out = run(dir, "Steve /dimension lock minecraft:the_nether", "Steve /dimension lock minecraft:the_end",
                "Steve /dimension unlock-all");
        assertPrinted(out, 1, "[Steve] Successfully cleared all locked dimensions.");
        // Exactly three lines reach Steve: two lock confirmations and one clear message, so
        // unlock-all reports once rather than per row.
        assertEquals(3, out.lines().filter(line -> line.startsWith("[Steve] ")).count(), out);
        assertEquals(List.of(), lockedRows(dir));
    }

    @Test
    void aPlayerWithoutLevelFourIsRefused() throws Exception {
        String out = run(dir, "Alex /dimension list", "Alex /dimension lock minecraft:the_nether");
        // Both commands fail with the dispatcher's generic error, as if /dimension did not exist
        // for Alex.
        assertPrinted(out, 2, "[Alex] Unknown or incomplete command");
        assertEquals(List.of(), lockedRows(dir));
    }

    @Test
    void failedWritesAreReportedAsFailures() throws Exception {
        // Pre-creates locked_dimensions as a view. The mod's CREATE TABLE IF NOT EXISTS then
        // leaves it in place, and reads see the_nether as locked, but SQLite refuses to insert
        // into or delete from a view.
        try (var connection = DriverManager.getConnection("jdbc:sqlite:" + dir.resolve("dimension-locker.db"))) {
            connection.createStatement().execute("CREATE VIEW locked_dimensions AS SELECT 'minecraft:the_nether' AS identity");
        }
        String out = run(dir, "Steve /dimension unlock minecraft:the_nether", "Steve /dimension unlock-all",
                "Steve /dimension", "Steve click 0", "Steve click 1");
        // In the menu, click 1 tries to unlock the Nether and fails; click 0 tries to lock the
        // Overworld and must print no success.
        assertPrinted(out, 1, "[Steve] Failed to unlock dimension: minecraft:the_nether",
                "[Steve] Failed to clear locked dimensions.", "[Steve] failed unlocking the dimension The Nether!");
        assertPrinted(out, 0, "[Steve] Unlocked all dimensions", "[Steve] Successfully cleared all locked dimensions.",
                "[Steve] locked dimension Overworld!",
                "[Steve] unlocked dimension The Nether!");
    }
}
