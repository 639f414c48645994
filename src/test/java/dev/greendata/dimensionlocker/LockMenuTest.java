/*
 * Tests the /dimension menu through the console. Each menu shown prints its title and one line per
 * slot with index, item, display name and bracketed model string, and "click N" toggles slot N. It
 * also covers config/lockable_dimensions.json being written when missing, kept when broken, and
 * read for the slots.
 */
package dev.greendata.dimensionlocker;

import static dev.greendata.dimensionlocker.Console.assertPrinted;
import static dev.greendata.dimensionlocker.Console.lockedRows;
import static dev.greendata.dimensionlocker.Console.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LockMenuTest {
    @TempDir
    Path dir;

    @Test
    void clickingASlotTogglesItsDimension() throws Exception {
        // Opening and two clicks show the menu three times: the Nether lime, then red, then lime
        // again, with the other slots unchanged.
        String out = run(dir, "Steve /dimension", "Steve click 1", "Steve click 1");
        assertPrinted(out, 3, "Menu \"Server Menu\":", "0: minecraft:lime_wool \"Overworld\" [dim_overworld]",
                "2: minecraft:lime_wool \"The End\" [dim_the_end]");
        assertPrinted(out, 1, "[Steve] locked dimension The Nether!", "[Steve] unlocked dimension The Nether!",
                "1: minecraft:red_wool \"The Nether\" [dim_the_nether_locked]");
        assertPrinted(out, 2, "1: minecraft:lime_wool \"The Nether\" [dim_the_nether]");
        assertEquals(List.of(), lockedRows(dir));
        // The lock message must come before the redraw that shows the red slot.
        assertTrue(out.indexOf("locked dimension The Nether!") < out.indexOf("dim_the_nether_locked"), out);
    }

    @Test
    void aMissingConfigIsWrittenAndAnUnparsableOneIsKept() throws Exception {
        Path config = dir.resolve("config/lockable_dimensions.json");
        String out = run(dir, "Steve /dimension");
        assertTrue(Files.readString(config).contains("\"lockedCustomModelString\": \"dim_the_end_locked\""));
        // Truncated JSON: the second run still shows the default Nether slot and leaves the broken
        // file as written.
        Files.writeString(config, "{\"dimensions\": [");
        out += run(dir, "Steve /dimension");
        assertPrinted(out, 2, "1: minecraft:lime_wool \"The Nether\" [dim_the_nether]");
        assertEquals("{\"dimensions\": [", Files.readString(config));
    }

    @Test
    void eachConfiguredDimensionGetsASlot() throws Exception {
        Files.createDirectories(dir.resolve("config"));
        // Builds 28 entries, d0 to d27, under example:; each uses its name for the display name
        // and the unlocked model, and its name plus _locked for the locked model.
        Files.writeString(dir.resolve("config/lockable_dimensions.json"), "{\"dimensions\": [" + IntStream.range(0, 28)
                .mapToObj(i -> ("{\"dimensionIdentifier\": \"example:%s\", \"displayName\": \"%<s\", \"unlockedCustomModelString\": \"%<s\", "
                        + "\"lockedCustomModelString\": \"%<s_locked\"}").formatted("d" + i)).collect(Collectors.joining(",")) + "]}");
        String out = run(dir, "Steve /dimension", "Steve click 26");
        assertPrinted(out, 1, "26: minecraft:lime_wool \"d26\" [d26]", "[Steve] locked dimension d26!", "26: minecraft:red_wool \"d26\" [d26_locked]");
        assertEquals(List.of("example:d26"), lockedRows(dir));
    }
}
