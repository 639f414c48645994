// Stand-in for Minecraft's ServerCommandSource.
package net.minecraft;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final MinecraftServer server;
    private final class_3222 player;
    private final int permissionLevel;

    public class_2168(MinecraftServer server, class_3222 player, int permissionLevel) {
        this.server = server;
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public boolean method_9259(int level) {
        return permissionLevel >= level;
    }

    public MinecraftServer method_9211() {
        return server;
    }

    public class_3222 method_44023() {
        return player;
    }

    /** Sends the feedback to the player; with broadcastToOps, also to the other online operators. */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        class_2561 text = feedback.get();
        player.method_7353(text, false);
        if (broadcastToOps) {
            class_3324 players = server.method_3760();
            for (class_3222 other : players.method_14571()) {
                if (other != player && players.method_14569(other.method_7334())) {
                    other.method_7353(class_2561.method_43470("[" + player.method_5477() + ": " + text + "]"), false);
                }
            }
        }
    }
}
