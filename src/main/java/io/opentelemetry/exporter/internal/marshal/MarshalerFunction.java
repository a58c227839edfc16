package io.opentelemetry.exporter.internal.marshal;

import io.opentelemetry.sdk.common.InstrumentationScopeInfo;
import io.opentelemetry.sdk.resources.Resource;

import java.util.function.Function;

/** Function whose conversion is selected by {@code kind}. */
public final class MarshalerFunction implements Function {
    public final int kind;

    public MarshalerFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object marshaler) {
        // Kinds 0 and 1 expect a String, kind 2 a Resource, and any other kind an
        // InstrumentationScopeInfo. Other inputs throw ClassCastException.
        return switch (this.kind) {
            case 0 ->
                    ProtoSerializer.h((String) marshaler);
            case 1 ->
                    ProtoSerializer.i((String) marshaler);
            case 2 ->
                    MarshalerUtil.b((Resource) marshaler);
            default -> MarshalerUtil.a((InstrumentationScopeInfo) marshaler);
        };
    }
}
