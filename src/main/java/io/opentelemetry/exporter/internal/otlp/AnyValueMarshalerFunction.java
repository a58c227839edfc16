/*
 * Turns a value into an AnyValue marshaler, picking the marshaler by the kind code fixed at
 * construction.
 */
package io.opentelemetry.exporter.internal.otlp;

import io.opentelemetry.api.common.Value;

import java.util.function.Function;

public final class AnyValueMarshalerFunction implements Function {
    public final int kind;

    public AnyValueMarshalerFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        // The value must match the kind (0 String, 1 Boolean, 2 Long, 3 Double), or the cast
        // throws ClassCastException.
        return switch (this.kind) {
            case 0 ->
                    StringAnyValueMarshaler.create((String) value);
            case 1 ->
                    BoolAnyValueMarshaler.create((Boolean) value);
            case 2 ->
                    IntAnyValueMarshaler.create((Long) value);
            case 3 ->
                    DoubleAnyValueMarshaler.create((Double) value);
            // Every other kind takes the value as a generic Value.
            default -> AnyValueMarshaler.create((Value<?>) value);
        };
    }
}
