// Stand-in for the host that loads the mod, a Fabric server: a console that does the host's part.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dev.greendata.dimensionlocker.events.onPlayerTeleport.CheckIfWorldIsLocked;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_5454;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

/**
 * Starts the mod's main entrypoint from fabric.mod.json, registers its commands, starts a server
 * with Steve (operator, level 4) and Alex (level 0) in minecraft:overworld, and plays lines
 * "<player> /command", "<player> click <slot>" or "<player> travel <dimension>" from standard input.
 */
public class ServerConsole {
    public static void main(String[] args) throws Exception {
        try (Reader reader = new InputStreamReader(ServerConsole.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
            // The mod's log prints at INFO on standard output, also under exec:java, which shares Maven's slf4j.
            System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
            System.setProperty("org.slf4j.simpleLogger.log." + mod.get("id").getAsString(), "info");
            for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
                ((ModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitialize();
            }
        }
        CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, class_2170.class_5364.DEDICATED);

        MinecraftServer server = new MinecraftServer();
        class_3324 players = server.method_3760();
        for (String name : new String[] {"Steve", "Alex"}) {
            GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
            players.players.add(new class_3222(server, server.worlds.get("minecraft:overworld"), profile));
        }
        players.operators.add(players.players.get(0).method_7334());
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split(" +", 2);
            class_3222 player = players.players.stream()
                    .filter(p -> p.method_7334().getName().equals(words[0])).findFirst().orElse(null);
            if (player == null || words.length < 2) {
                System.out.println("Expected \"<Steve|Alex> <action>\": " + line);
                continue;
            }
            try {
                act(server, dispatcher, player, words[1]);
            } catch (Exception e) {
                player.method_7353(class_2561.method_43470(e instanceof CommandSyntaxException ? e.getMessage() : e.toString()), false);
            }
        }
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(server);
    }

    private static void act(MinecraftServer server, CommandDispatcher<class_2168> dispatcher, class_3222 player, String action)
            throws Exception {
        if (action.startsWith("/")) {
            class_1703 menu = player.currentScreenHandler;
            int level = server.method_3760().method_14569(player.method_7334()) ? 4 : 0;
            dispatcher.execute(action.substring(1), new class_2168(server, player, level));
            if (player.currentScreenHandler != menu) {
                printMenu(player);
            }
        } else if (action.startsWith("click ")) {
            player.currentScreenHandler.method_7593(Integer.parseInt(action.substring(6).trim()), 0, class_1713.PICKUP, player);
            printMenu(player);
        } else if (action.startsWith("travel ")) {
            class_5454 target = new class_5454(server.worlds.get(class_2960.of(action.substring(7).trim()).toString()));
            // The woven mixin's part: the check runs first and a refused teleport doesn't happen.
            if (CheckIfWorldIsLocked.isPlayerAllowedToTeleport(target, player)) {
                player.method_5731(target);
            }
            System.out.println(player.method_5477() + " is in " + player.world.method_27983().method_29177()
                    + ", velocity " + player.method_18798() + ", fall distance " + player.field_6017 + ", effects " + player.effects);
        } else {
            throw new IllegalArgumentException("Unknown action: " + action);
        }
    }

    private static void printMenu(class_1657 player) {
        System.out.println("Menu \"" + player.currentScreenTitle + "\":");
        int index = 0;
        for (class_1735 slot : player.currentScreenHandler.field_7761) {
            class_1799 stack = slot.getStack();
            System.out.println(index++ + ": " + (stack.getItem() == null ? "empty" : stack.getItem() + " \""
                    + stack.get(class_9334.field_49631) + "\" " + stack.get(class_9334.field_49637).strings()));
        }
    }
}
