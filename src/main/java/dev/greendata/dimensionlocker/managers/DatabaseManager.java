package dev.greendata.dimensionlocker.managers;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Holds the one SQLite connection to dimension-locker.db in the server's working directory, whose
 * locked_dimensions table has a row per locked dimension id.
 */
public class DatabaseManager {
    private static Connection connection;

    public static void initialize() {
        try {
            // The relative path puts the database in whatever folder the server runs from.
            connection = DriverManager.getConnection("jdbc:sqlite:dimension-locker.db");
            try (Statement stmt = connection.createStatement()) {
                // IF NOT EXISTS keeps locks across restarts; the primary key makes locking the
                // same id twice fail.
                stmt.executeUpdate("CREATE TABLE IF NOT EXISTS locked_dimensions (identity TEXT PRIMARY KEY)");
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null until the server has started.
     */
    public static Connection getConnection() {
        return connection;
    }

    public static void close() {
        try {
            if (connection != null) {
                connection.close();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
