// Stand-in for Minecraft's Entity.
package net.minecraft;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_1297 {
    public double field_6017;
    public boolean field_6037;
    public boolean field_6007;
    public class_3218 world;
    protected MinecraftServer server;
    protected UUID uuid;
    protected String name;
    private class_243 velocity = new class_243(0, 0, 0);

    public MinecraftServer method_5682() {
        return server;
    }

    public String method_5845() {
        return uuid.toString();
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18800(double x, double y, double z) {
        velocity = new class_243(x, y, z);
    }

    public class_1297 method_5731(class_5454 target) {
        world = target.comp_2820();
        return this;
    }
}
