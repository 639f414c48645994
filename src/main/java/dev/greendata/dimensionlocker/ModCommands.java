/*
 * Registers the /dimension command tree, whose subcommands read and change the locked_dimensions
 * table through the shared connection from DatabaseManager. list reads every identity row, lock
 * inserts and unlock deletes the identity of a chosen dimension argument, unlock-all empties the
 * table, and the bare command opens a 27-slot menu backed by LockWorldContainer. The handlers
 * assume DatabaseManager.initialize has already run, which DimensionLocker does on server start,
 * while command registration is set up earlier at mod initialization. Each handler returns 1
 * whether or not its SQL succeeded; failures are reported as feedback plus a printed stack trace.
 */
package dev.greendata.dimensionlocker;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import dev.greendata.dimensionlocker.containers.LockWorldContainer;
import dev.greendata.dimensionlocker.managers.DatabaseManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2181;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3908;

public class ModCommands {
    /**
     * Defers to the command registration event; the registry access and environment are ignored,
     * so the same tree is registered whenever the event fires.
     */
    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            registerCommands(dispatcher);
        });
    }

    /**
     * Builds a single literal root; the requires check sits on the root, so every subcommand and
     * the bare menu command share the same level-4 check on the command source.
     */
    private static void registerCommands(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(
                class_2170.method_9247("dimension")
                        .requires(source -> source.method_9259(4))
                        .then(
                                class_2170.method_9247("list")
                                        .executes(ctx -> {
                                            // The connection is shared and not closed here; only
                                            // the statement and result set are closed by
                                            // try-with-resources.
                                            Connection connection = DatabaseManager.getConnection();

                                            String query = """
                                                    SELECT identity FROM locked_dimensions;
                                                    """;

                                            try (Statement stmt = connection.createStatement();
                                                 ResultSet rs = stmt.executeQuery(query)) {

                                                // Identities are collected in whatever order the
                                                // database returns them; with rows
                                                // minecraft:the_nether and minecraft:the_end the
                                                // feedback reads Locked Dimensions:
                                                // minecraft:the_nether, minecraft:the_end.
                                                List<String> entries = new ArrayList<>();
                                                while (rs.next()) {
                                                    entries.add(rs.getString("identity"));
                                                }

                                                // The two-argument SendFeedback passes false, so the
                                                // listing reaches only the caller and is not
                                                // broadcast to operators.
                                                if (!entries.isEmpty()) {
                                                    SendFeedback(ctx, "Locked Dimensions: " + String.join(", ", entries));
                                                } else {
                                                    SendFeedback(ctx, "There are no locked dimensions!");
                                                }
                                            } catch (SQLException e) {
                                                SendFeedback(ctx, "Failed to get locked dimensions!");
                                                e.printStackTrace();
                                            }

                                            return 1;
                                        })
                        ).then(
                                class_2170.method_9247("lock").then(
                                        class_2170.method_9244("dimension", class_2181.method_9288())
                                                .executes(ctx -> {
                                                    // Resolves the dimension argument to its world, then
                                                    // takes the identifier of that world's key; its
                                                    // string form is what gets stored and what
                                                    // LockWorldContainer compares with
                                                    // dimensionIdentifier.
                                                    class_3218 world = class_2181.method_9289(ctx, "dimension");
                                                    class_2960 id = world.method_27983().method_29177();

                                                    Connection connection = DatabaseManager.getConnection();

                                                    String command = """
                                                    INSERT INTO locked_dimensions (identity) VALUES (?);
                                                    """;

                                                    // Binding the identifier as a parameter keeps it out
                                                    // of the SQL text. Success is broadcast to operators
                                                    // through the true flag; any SQLException is told
                                                    // only to the caller.
                                                    try (PreparedStatement stmt = connection.prepareStatement(command)) {
                                                        stmt.setString(1, id.toString());
                                                        stmt.executeUpdate();
                                                        SendFeedback(ctx, "Locked dimension: " + id, true);
                                                    } catch (SQLException e) {
                                                        SendFeedback(ctx, "Failed to lock dimension: " + id, false);
                                                        e.printStackTrace();
                                                    }

                                                    return 1;
                                                })
                                )
                        ).then(
                                class_2170.method_9247("unlock").then(
                                        class_2170.method_9244("dimension", class_2181.method_9288())
                                                .executes(ctx -> {
                                                    class_3218 world = class_2181.method_9289(ctx, "dimension");
                                                    class_2960 id = world.method_27983().method_29177();

                                                    Connection connection = DatabaseManager.getConnection();

                                                    String command = """
                                                        DELETE FROM locked_dimensions WHERE identity = ?;
                                                    """;

                                                    try (PreparedStatement stmt = connection.prepareStatement(command)) {
                                                        stmt.setString(1, id.toString());
                                                        // executeUpdate returns the deleted row count, so 0
                                                        // means no row held this identity and the caller is
                                                        // told the dimension was not found instead of
                                                        // unlocked.
                                                        int rowsAffected = stmt.executeUpdate();

                                                        if(rowsAffected > 0) {
                                                            SendFeedback(ctx, "Unlocked dimension: " + id, true);
                                                        } else {
                                                            SendFeedback(ctx, "Dimension " + id + " not found!", false);
                                                        }
                                                    } catch (SQLException e) {
                                                        SendFeedback(ctx, "Failed to unlock dimension: " + id, false);
                                                        e.printStackTrace();
                                                    }

                                                    return 1;
                                                })
                                )
                        ).then(
                                class_2170.method_9247("unlock-all").executes(ctx -> {
                                    Connection connection = DatabaseManager.getConnection();

                                    String command = """
                                        DELETE FROM locked_dimensions;
                                    """;

                                    // The DELETE has no WHERE clause, so every row is removed;
                                    // success is reported even when the table was already empty,
                                    // since the affected row count is not checked.
                                    try (PreparedStatement stmt = connection.prepareStatement(command)) {

                                        // Execute the DELETE statement
                                        stmt.executeUpdate();
                                        SendFeedback(ctx, "Successfully cleared all locked dimensions.", true);
                                    } catch (SQLException e) {
                                        e.printStackTrace();
                                        SendFeedback(ctx, "Failed to clear locked dimensions.", false);
                                    }

                                    return 1;
                                })
                        ).executes(ctx -> {
                            // Opens a menu for the executing player; the factory titles it Server
                            // Menu and builds a new LockWorldContainer from the framework's
                            // syncId, the player's inventory and the source's server each time the
                            // screen is created.
                            ctx.getSource().method_44023().method_17355(
                                    new class_3908() {
                                        @Override
                                        public class_2561 method_5476() {
                                            return class_2561.method_43470("Server Menu");
                                        }

                                        @Override
                                        public class_1703 createMenu(int syncId, class_1661 inv, class_1657 player) {
                                            return new LockWorldContainer(syncId, inv, ctx.getSource().method_9211());
                                        }
                                    });
                            return 1; // Success
                        })
        );
    }

    /**
     * Feedback goes only to the command source and is never broadcast to operators.
     */
    private static void SendFeedback(CommandContext<class_2168> ctx, String message) {
        ctx.getSource().method_9226(() -> class_2561.method_43470(message), false);
    }
    /**
     * The flag is passed straight through as the broadcast argument; lock and unlock pass true on
     * success so other operators see the change, and false on failures.
     */
    private static void SendFeedback(CommandContext<class_2168> ctx, String message, boolean broadcastToOps) {
        ctx.getSource().method_9226(() -> class_2561.method_43470(message), broadcastToOps);
    }
}
