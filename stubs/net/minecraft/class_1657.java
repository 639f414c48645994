// Stand-in for Minecraft's PlayerEntity.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.OptionalInt;

import net.minecraft.server.MinecraftServer;

public class class_1657 extends class_1309 {
    private final GameProfile profile;
    private final class_1661 inventory = new class_1661();
    private int syncId;
    public class_1703 currentScreenHandler;
    public class_2561 currentScreenTitle;

    public class_1657(MinecraftServer server, class_3218 world, GameProfile profile) {
        this.server = server;
        this.world = world;
        this.uuid = profile.getId();
        this.name = profile.getName();
        this.profile = profile;
    }

    /** Prints the message as "[name] text". */
    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println("[" + name + "] " + message);
    }

    public GameProfile method_7334() {
        return profile;
    }

    /** Opens the factory's menu and keeps it as this player's open one. */
    public OptionalInt method_17355(class_3908 factory) {
        currentScreenHandler = factory.createMenu(++syncId, inventory, this);
        currentScreenTitle = factory.method_5476();
        return OptionalInt.of(syncId);
    }
}
