// Stand-in for Minecraft's Items.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_19058 = new class_1792("minecraft:red_wool");
    public static final class_1792 field_19049 = new class_1792("minecraft:lime_wool");
}
