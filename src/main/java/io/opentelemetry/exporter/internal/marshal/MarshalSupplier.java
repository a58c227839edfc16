package io.opentelemetry.exporter.internal.marshal;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.function.Supplier;

/** Supplier whose product is selected by {@code kind}. */
public final class MarshalSupplier implements Supplier {
    public final int kind;

    public MarshalSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        // Kinds 0 and 1 return a new empty container on every call. IdentityHashMap compares keys
        // by reference, not equals. Kinds above 7 fall to default.
        return switch (this.kind) {
            case 0 -> new IdentityHashMap<>();
            case 1 -> new ArrayList<>();
            case 2 -> Serializer.g();
            case 3 -> Serializer.e();
            case 4 -> Serializer.f();
            case 5 -> StatelessMarshalerUtil.a();
            case 6 -> StatelessMarshalerUtil.c();
            case 7 -> StatelessMarshalerUtil.d();
            default -> StatelessMarshalerUtil.b();
        };
    }
}
