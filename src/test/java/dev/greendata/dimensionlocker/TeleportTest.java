/*
 * Checks the lock from the traveller's side in two ways. One test goes through the console, where
 * Alex's travel commands reach the teleport check. The other runs in this JVM, calling
 * CheckIfWorldIsLocked directly against a database in the working directory.
 */
package dev.greendata.dimensionlocker;

import static dev.greendata.dimensionlocker.Console.assertPrinted;
import static dev.greendata.dimensionlocker.Console.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;

import dev.greendata.dimensionlocker.events.onPlayerTeleport.CheckIfWorldIsLocked;
import dev.greendata.dimensionlocker.managers.DatabaseManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.PreparedStatement;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_3222;
import net.minecraft.class_5454;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TeleportTest {
    @Test
    void travelIntoALockedDimensionIsRefused(@TempDir Path dir) throws Exception {
        String out = run(dir, "Steve /dimension lock minecraft:the_nether", "Alex travel minecraft:the_nether",
                "Alex travel minecraft:the_end");
        // Alex gets the refusal and Steve a notice, while the trip to the unlocked End sends no
        // message.
        assertEquals(List.of("[Steve] Locked dimension: minecraft:the_nether", "[Alex] This dimension has been locked.",
                "[Steve] Alex tried to access Locked dimension minecraft:the_nether!"),
                out.lines().filter(line -> line.matches("\\[(Steve|Alex)] .*")).toList());
        assertPrinted(out, 1, "Alex is in minecraft:overworld, velocity (0.0, 0.0, 0.0), fall distance 0.0, effects []",
                "Alex is in minecraft:the_end, velocity (0.0, 0.0, 0.0), fall distance 0.0, effects []");
        // The log line names Alex by a 36-character UUID and name in parentheses.
        assertTrue(out.matches("(?s).*\\([0-9a-f-]{36}\\|Alex\\) tried to access Locked dimension minecraft:the_nether!.*"), out);
    }

    @Test
    void aPlayerRefusedAtTheEndIsBouncedUp() throws Exception {
        // DatabaseManager's path is relative, so this test uses the working directory and deletes
        // any earlier file before initialize recreates the table.
        Files.deleteIfExists(Path.of("dimension-locker.db"));
        DatabaseManager.initialize();
        try (PreparedStatement stmt = DatabaseManager.getConnection().prepareStatement("INSERT INTO locked_dimensions (identity) VALUES (?)")) {
            stmt.setString(1, "minecraft:the_end");
            stmt.executeUpdate();
        }
        MinecraftServer server = new MinecraftServer();
        class_3222 alex = new class_3222(server, server.worlds.get("minecraft:overworld"), new GameProfile(UUID.randomUUID(), "Alex"));
        // These are starting values the refusal must replace. The checks below expect method_18798
        // to become (0.5, 10.0, 0.25), field_6017 to go from 7.0 to 0.0, and one levitation
        // effect.
        alex.method_18800(0.5, -2.0, 0.25);
        alex.field_6017 = 7.0;
        assertFalse(CheckIfWorldIsLocked.isPlayerAllowedToTeleport(new class_5454(server.worlds.get("minecraft:the_end")), alex));
        // Closing before the assertions leaves the static connection closed even when one fails.
        DatabaseManager.close();
        assertEquals("(0.5, 10.0, 0.25)", alex.method_18798().toString());
        assertEquals(0.0, alex.field_6017);
        assertEquals("[minecraft:levitation for 20 ticks at amplifier 5]", alex.effects.toString());
    }
}
