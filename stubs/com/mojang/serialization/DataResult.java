// Small working stand-in for DataFixerUpper's codecs.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * No error message accessor, partial result or resultOrPartial, unlike DataFixerUpper's
 * DataResult.
 */
public final class DataResult<R> {
    private final R result;
    private final Supplier<String> error;

    private DataResult(R result, Supplier<String> error) {
        this.result = result;
        this.error = error;
    }

    public static <R> DataResult<R> success(R result) {
        return new DataResult<>(result, null);
    }

    public static <R> DataResult<R> error(Supplier<String> message) {
        return new DataResult<>(null, message);
    }

    /** Empty for an error. */
    public Optional<R> result() {
        return error == null ? Optional.of(result) : Optional.empty();
    }

    public <R2> DataResult<R2> map(Function<? super R, ? extends R2> function) {
        return error == null ? success(function.apply(result)) : error(error);
    }

    public <R2> DataResult<R2> flatMap(Function<? super R, DataResult<R2>> function) {
        return error == null ? function.apply(result) : error(error);
    }
}
