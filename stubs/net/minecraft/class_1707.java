// Stand-in for Minecraft's GenericContainerScreenHandler.
package net.minecraft;

public abstract class class_1707 extends class_1703 {
    private final class_1263 inventory;

    /** Adds a slot for each of the inventory's rows * 9 places. */
    public class_1707(class_3917 type, int syncId, class_1661 playerInventory, class_1263 inventory, int rows) {
        this.inventory = inventory;
        for (int i = 0; i < rows * 9; i++) {
            method_7621(new class_1735(inventory, i, 0, 0));
        }
    }

    public class_1263 method_7629() {
        return inventory;
    }
}
