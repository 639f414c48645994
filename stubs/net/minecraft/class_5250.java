// Stand-in for Minecraft's MutableText.
// Formatting and style are accepted and not shown.
package net.minecraft;

public class class_5250 implements class_2561 {
    private final String text;

    public class_5250(String text) {
        this.text = text;
    }

    public class_5250 method_27692(class_124 formatting) {
        return this;
    }

    public class_5250 method_10862(class_2583 style) {
        return this;
    }

    @Override
    public String toString() {
        return text;
    }
}
