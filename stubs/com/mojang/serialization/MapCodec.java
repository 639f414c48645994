// Small working stand-in for DataFixerUpper's codecs.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;
import java.util.function.Function;

/** One named field of a record. */
public class MapCodec<A> {
    private final String name;
    private final Codec<A> codec;

    public MapCodec(String name, Codec<A> codec) {
        this.name = name;
        this.codec = codec;
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }

    /** Fails when the input has no such field. */
    public <T> DataResult<A> decode(DynamicOps<T> ops, T input) {
        return ops.get(input, name).flatMap(value -> codec.parse(ops, value));
    }

    public <T> DataResult<Map<T, T>> encode(A input, DynamicOps<T> ops, Map<T, T> map) {
        return codec.encodeStart(ops, input).map(value -> {
            map.put(ops.createString(name), value);
            return map;
        });
    }
}
