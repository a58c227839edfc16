package io.opentelemetry.exporter.otlp.http.logs;

import io.opentelemetry.exporter.internal.grpc.GrpcExporter;
import io.opentelemetry.exporter.internal.http.HttpExporter;
import io.opentelemetry.exporter.internal.marshal.Marshaler;

import java.util.function.BiFunction;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.future.FutureKt;

/** Bi-function whose target and call are selected by {@code kind}. */
public final class ExportFunction implements BiFunction {
    public final int kind;
    public final Object target;

    public ExportFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object marshaler, Object numItems) {
        // The second argument is an item count for kinds 0 and 1 but a Throwable for the others.
        // Callers must pass the type that matches kind.
        return switch (this.kind) {
            // The cast to int unboxes an Integer, so a null count throws NullPointerException.
            case 0 ->
                    ((HttpExporter) this.target).export((Marshaler) marshaler,(int) numItems);
            case 1 ->
                    ((GrpcExporter) this.target).export((Marshaler) marshaler,(int) numItems);
            case 2 ->
                    FutureKt.a((Function2) this.target, marshaler,(Throwable) numItems);
            default ->
                    FutureKt.b((Job) this.target, marshaler,(Throwable) numItems);
        };
    }
}
