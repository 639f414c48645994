// Small working stand-in for DataFixerUpper's codecs.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.List;

/**
 * Here parse and encodeStart are abstract; DataFixerUpper's Codec derives them from decode and
 * encode.
 */
public interface Codec<A> {
    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);

    Codec<String> STRING = new Codec<>() {
        @Override
        public <T> DataResult<String> parse(DynamicOps<T> ops, T input) {
            return ops.getStringValue(input);
        }

        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, String input) {
            return DataResult.success(ops.createString(input));
        }
    };

    /** Fails when any element fails. */
    default Codec<List<A>> listOf() {
        Codec<A> element = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<List<A>> parse(DynamicOps<T> ops, T input) {
                return ops.getStream(input).flatMap(items -> {
                    DataResult<List<A>> list = DataResult.success(new ArrayList<>());
                    for (T item : (Iterable<T>) items::iterator) {
                        list = list.flatMap(values -> element.parse(ops, item).map(value -> {
                            values.add(value);
                            return values;
                        }));
                    }
                    return list;
                });
            }

            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, List<A> input) {
                DataResult<List<T>> list = DataResult.success(new ArrayList<>());
                for (A item : input) {
                    list = list.flatMap(values -> element.encodeStart(ops, item).map(value -> {
                        values.add(value);
                        return values;
                    }));
                }
                return list.map(values -> ops.createList(values.stream()));
            }
        };
    }

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(name, this);
    }
}
