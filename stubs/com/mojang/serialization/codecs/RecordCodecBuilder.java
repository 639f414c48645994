// Small working stand-in for DataFixerUpper's codecs.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/** A record's field: its codec and how to read it from the record. */
public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> codec;
    private final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> codec, Function<O, F> getter) {
        this.codec = codec;
        this.getter = getter;
    }

    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    /**
     * group takes one or four fields here; DataFixerUpper's Instance takes one to sixteen.
     */
    public static final class Instance<O> {
        public <F1> P1<O, F1> group(RecordCodecBuilder<O, F1> f1) {
            return new P1<>(f1);
        }

        public <F1, F2, F3, F4> P4<O, F1, F2, F3, F4> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2,
                                                            RecordCodecBuilder<O, F3> f3, RecordCodecBuilder<O, F4> f4) {
            return new P4<>(f1, f2, f3, f4);
        }
    }

    public record P1<O, F1>(RecordCodecBuilder<O, F1> f1) {
        @SuppressWarnings("unchecked")
        public Codec<O> apply(Instance<O> instance, Function<F1, O> function) {
            return record(List.of(f1), values -> function.apply((F1) values.get(0)));
        }
    }

    public record P4<O, F1, F2, F3, F4>(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2,
                                        RecordCodecBuilder<O, F3> f3, RecordCodecBuilder<O, F4> f4) {
        @SuppressWarnings("unchecked")
        public Codec<O> apply(Instance<O> instance, Function4<F1, F2, F3, F4, O> function) {
            return record(List.of(f1, f2, f3, f4), values ->
                    function.apply((F1) values.get(0), (F2) values.get(1), (F3) values.get(2), (F4) values.get(3)));
        }
    }

    /**
     * DataFixerUpper keeps Function4 in com.mojang.datafixers.util, not nested here.
     */
    public interface Function4<T1, T2, T3, T4, R> {
        R apply(T1 t1, T2 t2, T3 t3, T4 t4);
    }

    /** Decodes every field, then builds the record; fails when any field fails. */
    private static <O> Codec<O> record(List<RecordCodecBuilder<O, ?>> fields, Function<List<Object>, O> constructor) {
        return new Codec<>() {
            @Override
            public <T> DataResult<O> parse(DynamicOps<T> ops, T input) {
                DataResult<List<Object>> values = DataResult.success(new ArrayList<>());
                for (RecordCodecBuilder<O, ?> field : fields) {
                    values = values.flatMap(list -> field.codec.decode(ops, input).map(value -> {
                        list.add(value);
                        return list;
                    }));
                }
                return values.map(constructor);
            }

            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, O input) {
                DataResult<Map<T, T>> map = DataResult.success(new LinkedHashMap<>());
                for (RecordCodecBuilder<O, ?> field : fields) {
                    map = map.flatMap(entries -> field.encode(ops, input, entries));
                }
                return map.map(ops::createMap);
            }
        };
    }

    private <T> DataResult<Map<T, T>> encode(DynamicOps<T> ops, O input, Map<T, T> map) {
        return codec.encode(getter.apply(input), ops, map);
    }
}
