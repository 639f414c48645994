/*
 * Wraps the list of lockable dimensions so CODEC can read and write it as one object whose
 * dimensions key holds an array of LockableDimension objects.
 */
package dev.greendata.dimensionlocker.configs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

public class LockableDimensionsConfig {
    public final List<LockableDimension> dimensions;

    public static final Codec<LockableDimensionsConfig> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            LockableDimension.CODEC.listOf().fieldOf("dimensions").forGetter(c -> c.dimensions)
    ).apply(instance, LockableDimensionsConfig::new));

    public LockableDimensionsConfig(List<LockableDimension> dimensions) {
        this.dimensions = dimensions;
    }
}
