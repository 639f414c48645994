// Stand-in for Minecraft's World.
package net.minecraft;

public class class_1937 {
    private final class_5321<class_1937> registryKey;

    public class_1937(class_2960 id) {
        registryKey = new class_5321<>(id);
    }

    public class_5321<class_1937> method_27983() {
        return registryKey;
    }
}
