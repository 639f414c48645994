/*
 * Holds one menu entry: the dimension identifier matched against locked_dimensions rows, the item
 * name, and the model strings for its unlocked and locked items. CODEC reads and writes it as an
 * object with four required string keys and hands the decoded values to the constructor in the
 * order they are grouped.
 */
package dev.greendata.dimensionlocker.configs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public class LockableDimension {
    public final String dimensionIdentifier;
    public final String displayName;
    public final String unlockedCustomModelString;
    public final String lockedCustomModelString;

    /**
     * For example, an object with dimensionIdentifier minecraft:the_end, displayName The End,
     * unlockedCustomModelString dim_the_end and lockedCustomModelString dim_the_end_locked decodes
     * to the same entry LockWorldContainer builds as a default.
     */
    public static final Codec<LockableDimension> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.fieldOf("dimensionIdentifier").forGetter(c -> c.dimensionIdentifier),
            Codec.STRING.fieldOf("displayName").forGetter(c -> c.displayName),
            Codec.STRING.fieldOf("unlockedCustomModelString").forGetter(c -> c.unlockedCustomModelString),
            Codec.STRING.fieldOf("lockedCustomModelString").forGetter(c -> c.lockedCustomModelString)
    ).apply(instance, LockableDimension::new));

    public LockableDimension(String dimensionIdentifier, String displayName, String unlockedCustomModelString, String lockedCustomModelString) {
        this.dimensionIdentifier = dimensionIdentifier;
        this.displayName = displayName;
        this.unlockedCustomModelString = unlockedCustomModelString;
        this.lockedCustomModelString = lockedCustomModelString;
    }
}
