/*
 * Decides whether a player may teleport by looking up the target's dimension identifier string in
 * the locked_dimensions table, using the shared connection from DatabaseManager. When the
 * identifier is found, the player is sent a message, operators are notified through
 * DimensionLocker.sendToAllOperators, the attempt is logged and false is returned. If the locked
 * target is minecraft:the_end, the player's motion and fields are also changed before returning.
 */
package dev.greendata.dimensionlocker.events.onPlayerTeleport;

import dev.greendata.dimensionlocker.DimensionLocker;
import dev.greendata.dimensionlocker.managers.DatabaseManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Objects;

import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_5321;
import net.minecraft.class_5454;
import net.minecraft.server.MinecraftServer;

public class CheckIfWorldIsLocked {
    private static int TICKS_PER_SECOND = 20;

    public static boolean isPlayerAllowedToTeleport(class_5454 teleportTarget, class_1657 player) {
        MinecraftServer server = player.method_5682();
        class_5321<class_1937> to = teleportTarget.comp_2820().method_27983();
        Connection connection = DatabaseManager.getConnection();
        boolean isDimensionLocked;
        String query = """
            SELECT identity FROM locked_dimensions WHERE identity = ?;
            """;
        // Try-with-resources closes only the statement; the connection is shared from
        // DatabaseManager and stays open.
        try (PreparedStatement stmt = connection.prepareStatement(query) ) {
            stmt.setString(1, to.method_29177().toString());

            ResultSet result = stmt.executeQuery();

            // No row means the dimension is not locked, so an empty table allows every teleport.
            isDimensionLocked = result.next() && result.getString("identity") != null;
        } catch (SQLException e) {
            // Database errors are rethrown unchecked, so the caller gets an exception instead of a
            // true or false answer.
            throw new RuntimeException(e);
        }
        if (isDimensionLocked) {
            player.method_7353(class_2561.method_43470("This dimension has been locked.").method_27692(class_124.field_1061), false);
            DimensionLocker.sendToAllOperators(server, class_2561.method_43470(player.method_7334().getName() + " tried to access Locked dimension " + to.method_29177() + "!").method_10862(class_2583.field_24360.method_10977(class_124.field_1080)));
            DimensionLocker.LOGGER.info("(" + player.method_5845() + "|" + player.method_7334().getName() + ") tried to access Locked dimension " + to.method_29177() + "!");

            // Bounce the player back up away from the end portal
            if (Objects.equals(to.method_29177().toString(), "minecraft:the_end")) {
                class_243 currentVelocity = player.method_18798();
                // The current velocity's first and third components are kept; only the middle one
                // is replaced with 10.0.
                player.method_18800(currentVelocity.field_1352, 10.0D, currentVelocity.field_1350);

                player.field_6017 = 0.0D;

                player.field_6037 = true;
                player.field_6007 = true;

                player.method_6092(new class_1293(class_1294.field_5902, TICKS_PER_SECOND, 5, true, false));
            }
            // False tells the caller the teleport must not proceed.
            return false;
        }
        return true;
    }
}
