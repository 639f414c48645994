// Stand-in for Minecraft's MinecraftServer.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3324;

public class MinecraftServer {
    /** The worlds by dimension id: minecraft:overworld, minecraft:the_nether, minecraft:the_end. */
    public final Map<String, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324();

    public MinecraftServer() {
        for (String path : new String[] {"overworld", "the_nether", "the_end"}) {
            class_2960 id = new class_2960("minecraft", path);
            worlds.put(id.toString(), new class_3218(id));
        }
    }

    public class_3324 method_3760() {
        return playerManager;
    }
}
