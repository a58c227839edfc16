package app.otel.adapter;

import io.opentelemetry.api.metrics.MeterProvider;
import io.opentelemetry.exporter.internal.grpc.GrpcExporterBuilder;
import io.opentelemetry.exporter.internal.http.HttpExporterBuilder;
import io.opentelemetry.sdk.metrics.internal.aggregator.Aggregator;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import kotlin.sequences.Sequence;
import kotlin.streams.jdk8.StreamsKt;

/**
 * The type of source depends on kind and is cast on every get(), so a mismatched pair fails only
 * when the supplier is called.
 */
public final class ExporterSupplier implements Supplier {
    public final int kind;
    public final Object source;

    public ExporterSupplier(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return HttpExporterBuilder.a((HttpExporterBuilder) source);
            case 1:
                // The reference is read at call time, so a provider set after construction is
                // seen. This returns null while nothing is set.
                return (MeterProvider) ((AtomicReference) source).get();
            case 2:
                return GrpcExporterBuilder.e((GrpcExporterBuilder) source);
            case 3:
                // Each call creates a new point.
                return ((Aggregator) source).createReusablePoint();
            default:
                return StreamsKt.a((Sequence) source);
        }
    }
}
