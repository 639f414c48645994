package dev.greendata.dimensionlocker;

import dev.greendata.dimensionlocker.managers.DatabaseManager;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Fabric entrypoint: registers the dimension commands at load time and ties the database lifetime
 * to the server lifecycle.
 */
public class DimensionLocker implements ModInitializer {
	public static final String MOD_ID = "dimension-locker";

	// This logger is used to write text to the console and the log file.
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		Log("Initializing DimensionLocker...");

		ModCommands.register();
		Log("Commands initialized!");

		// The database is opened only once the server has started, so commands or menus used
		// before then find no connection.
		ServerLifecycleEvents.SERVER_STARTED.register(server -> {
			DatabaseManager.initialize();
			Log("Database initialized!");
		});

		// Closed on stopping rather than stopped, so the connection is released before the server
		// finishes shutting down.
		ServerLifecycleEvents.SERVER_STOPPING.register(server -> {
			DatabaseManager.close();
			Log("Database connection closed!");
		});
	}

	/**
	 * Sends the message only to online players who pass the operator check; offline operators get
	 * nothing.
	 */
	public static void sendToAllOperators(MinecraftServer server, class_2561 message) {
		// Get a list of all players on the server
		for (class_3222 player : server.method_3760().method_14571()) {
			// Check if the player is an operator
			if (server.method_3760().method_14569(player.method_7334())) {
				// Send the message to the operator
				player.method_7353(message, false);
			}
		}
	}

	/**
	 * Every line is prefixed with the mod id, e.g. "[dimension-locker] Commands initialized!".
	 */
	public static void Log(String msg){
		LOGGER.info("[" + MOD_ID + "] " + msg);
	}
}
