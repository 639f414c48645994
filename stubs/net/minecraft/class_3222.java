// Stand-in for Minecraft's ServerPlayerEntity.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) {
        super(server, world, profile);
    }

    @Override
    public class_3222 method_5731(class_5454 target) {
        super.method_5731(target);
        return this;
    }
}
