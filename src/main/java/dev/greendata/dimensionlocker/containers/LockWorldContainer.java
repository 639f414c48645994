/*
 * Implements the 27-slot menu opened by the bare /dimension command, showing one item per
 * configured lockable dimension and toggling that dimension's row in locked_dimensions when it is
 * clicked. The constructor loads the dimension list, passing the three vanilla dimensions as the
 * default, into a static field, replaces the inherited slots with read-only ones and fills them
 * through updateSlotItem. A click on a dimension slot checks the table, deletes or inserts the
 * row, messages the player and redraws every item from the table; other clicks go to the base
 * class.
 */
package dev.greendata.dimensionlocker.containers;

import dev.greendata.dimensionlocker.configs.LockableDimension;
import dev.greendata.dimensionlocker.configs.LockableDimensionsConfig;
import dev.greendata.dimensionlocker.configs.LockableDimensionsConfigManager;
import dev.greendata.dimensionlocker.managers.DatabaseManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1707;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_3917;
import net.minecraft.class_9280;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

public class LockWorldContainer extends class_1707 {
    private final class_1263 containerInventory;
    private final MinecraftServer server;

    /**
     * Static and reassigned by every constructor, so all open menus read whichever list was loaded
     * last.
     */
    private static LockableDimensionsConfig config;

    public LockWorldContainer(int syncId, class_1661 playerInventory, MinecraftServer server) {
        // Each menu gets its own fresh 27-item inventory and 3 rows, so the displayed items come
        // only from updateSlotItem.
        super(class_3917.field_17326, syncId, playerInventory, new class_1277(27), 3);

        List<LockableDimension> defaultDimensions = new ArrayList<>();
        defaultDimensions.add(new LockableDimension("minecraft:overworld", "Overworld", "dim_overworld", "dim_overworld_locked"));
        defaultDimensions.add(new LockableDimension("minecraft:the_nether", "The Nether", "dim_the_nether", "dim_the_nether_locked"));
        defaultDimensions.add(new LockableDimension("minecraft:the_end", "The End", "dim_the_end", "dim_the_end_locked"));

        // A new manager is created and load is called on every construction, with the three
        // defaults handed over as its default config.
        LockableDimensionsConfigManager manager = new LockableDimensionsConfigManager(new LockableDimensionsConfig(defaultDimensions));
        config = manager.load();

        // Use the 27-slot inventory backing this container
        this.containerInventory = this.method_7629();
        this.server = server;

        // Clear any default slots added in the superclass
        this.field_7761.clear();
        // Add one read-only slot per configured dimension, up to the 27 the inventory holds
        for (int i = 0; i < config.dimensions.size() && i < containerInventory.method_5439(); i++) {
            this.method_7621(new ReadOnlySlot(containerInventory, i));
        }

        // Must run after config and containerInventory are set, since it reads both.
        updateSlotItem();
    }

    @Override
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {

        // If the player clicked on a custom slot, handle the logic
        if (slotIndex >= 0 && slotIndex < containerInventory.method_5439()) {
            // The loop only matches when slotIndex is below the number of configured dimensions,
            // so with three dimensions a click reporting index 5 also falls through.
            for (int i = 0; i < config.dimensions.size(); i++) {
                if(slotIndex == i) {
                    Connection connection = DatabaseManager.getConnection();

                    String query = """
                                                    SELECT identity FROM locked_dimensions WHERE identity = ?;
                                                    """;
                    boolean isDimensionLocked;
                    try (PreparedStatement stmt = connection.prepareStatement(query)) {

                        // Set parameters for the query
                        stmt.setString(1, config.dimensions.get(i).dimensionIdentifier);

                        // Execute the query and check whether a matching row exists
                        ResultSet result = stmt.executeQuery();
                        // Locked means at least one row with this identity exists.
                        isDimensionLocked = result.next() && result.getString("identity") != null;
                    } catch (SQLException e) {
                        // Unlike the other failures, a read error here is rethrown unchecked, so
                        // the handler leaves without changing the table or redrawing.
                        throw new RuntimeException(e);
                    }

                    // Toggles the state: an existing row is deleted, a missing one inserted, so
                    // two successful clicks on the same slot restore the first state.
                    if(isDimensionLocked) {
                        String command = """
                                    DELETE FROM locked_dimensions WHERE identity = ?;
                                """;

                        try (PreparedStatement stmt = connection.prepareStatement(command)) {
                            stmt.setString(1, config.dimensions.get(i).dimensionIdentifier);
                            int rowsAffected = stmt.executeUpdate();

                            // 0 rows means no row matched at delete time, even though the check
                            // just before found one.
                            if(rowsAffected > 0) {
                                player.method_7353(class_2561.method_43470("unlocked dimension " + config.dimensions.get(i).displayName + "!"), true);
                            } else {
                                player.method_7353(class_2561.method_43470("Could not find dimension " + config.dimensions.get(i).displayName + "!"), true);
                            }
                        } catch (SQLException e) {
                            player.method_7353(class_2561.method_43470("failed unlocking the dimension " + config.dimensions.get(i).displayName + "!"), true);
                            e.printStackTrace();
                        }
                    } else {
                        // Locking is announced once the insert succeeds; insert failures are only
                        // logged.
                        // SQL query to insert a row into the locked_dimensions table
                        String command = """
                                INSERT INTO locked_dimensions (identity) VALUES (?);
                                """;

                        try (PreparedStatement stmt = connection.prepareStatement(command)) {
                            // Set parameters for the query
                            stmt.setString(1, config.dimensions.get(i).dimensionIdentifier);

                            // Execute the INSERT statement
                            stmt.executeUpdate();
                            player.method_7353(class_2561.method_43470("locked dimension " + config.dimensions.get(i).displayName + "!"), true);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }

                    // Redraws every slot from the table, not just the clicked one, and the return
                    // keeps the click from reaching the base class, so the shown item is never
                    // picked up or moved.
                    updateSlotItem();
                    return;
                }
            }
        }

        // Pass the click to the base class only if it's not one of the handled slots
        super.method_7593(slotIndex, button, actionType, player);
    }
    /**
     * Reads all locked identities, then gives each configured slot its locked or unlocked item by
     * exact string match against dimensionIdentifier. With only minecraft:the_nether stored and
     * the default config, slot 1 gets the locked item carrying dim_the_nether_locked, while slots
     * 0 and 2 get unlocked items.
     */
    public void updateSlotItem() {

        Connection connection = DatabaseManager.getConnection();

        String query = """
                    SELECT identity FROM locked_dimensions;
                    """;

        List<String> entries = new ArrayList<>();

        try (Statement stmt = connection.createStatement();
             ResultSet rs = stmt.executeQuery(query)) {

            while (rs.next()) {
                entries.add(rs.getString("identity"));
            }
        } catch (SQLException e) {
            // On a read error it returns before touching any slot, so items keep their previous
            // state, or stay empty on the first call from the constructor.
            return;
        }

        for (int i = 0; i < config.dimensions.size() && i < containerInventory.method_5439(); i++){
            if(entries.contains(config.dimensions.get(i).dimensionIdentifier))
                containerInventory.method_5447(i, getDimensionItem(config.dimensions.get(i).displayName, config.dimensions.get(i).lockedCustomModelString, true));
            else
                containerInventory.method_5447(i, getDimensionItem(config.dimensions.get(i).displayName, config.dimensions.get(i).unlockedCustomModelString, false));
        }
    }

    /**
     * Builds one display item: the item type depends on isLocked, the single model string goes
     * into the string list of the custom model data component, and name is set as text under a
     * second component.
     */
    private class_1799 getDimensionItem(String name, String customModelDataString, Boolean isLocked)
    {
        class_1799 itemTemplate = new class_1799(isLocked ? class_1802.field_19058 : class_1802.field_19049, 1);

        // Create a list with a single string to store in the strings field
        List<String> customModels = new ArrayList<>();
        customModels.add(customModelDataString);

        // Create the custom model data component with empty lists for other fields
        class_9280 customModelData = new class_9280(
                new ArrayList<Float>(),   // floats (empty)
                new ArrayList<Boolean>(), // flags (empty)
                customModels,            // strings (contains the customModelDataString)
                new ArrayList<Integer>()
        );

        itemTemplate.method_57379(class_9334.field_49637, customModelData);
        itemTemplate.method_57379(class_9334.field_49631, class_2561.method_43470(name));
        return itemTemplate;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return true; // Allow any player to use this container
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        // No quick transfer allowed (prevents shift-click transfers)
        return class_1799.field_8037;
    }

    // Custom slot class that doesn't allow item insertion or removal
    public static class ReadOnlySlot extends class_1735 {
        /**
         * Every slot is placed at 0,0; the overrides below block insertion and taking, and
         * method_7601 returning the empty stack blocks shift-click moves.
         */
        public ReadOnlySlot(class_1263 inventory, int index) {
            super(inventory, index, 0, 0);
        }

        @Override
        public boolean method_7680(class_1799 stack) {
            return false; // Disallow item insertion
        }

        @Override
        public boolean method_7674(class_1657 playerEntity) {
            return false; // Disallow item removal
        }
    }
}
