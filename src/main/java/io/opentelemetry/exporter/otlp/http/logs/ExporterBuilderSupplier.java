package io.opentelemetry.exporter.otlp.http.logs;

import io.opentelemetry.api.metrics.MeterProvider;
import io.opentelemetry.exporter.otlp.http.trace.OtlpHttpSpanExporterBuilder;
import io.opentelemetry.exporter.otlp.logs.OtlpGrpcLogRecordExporterBuilder;
import io.opentelemetry.exporter.otlp.trace.OtlpGrpcSpanExporterBuilder;

import java.util.function.Supplier;

/** Supplier that passes the meter provider to the builder selected by {@code kind}. */
public final class ExporterBuilderSupplier implements Supplier {
    public final int kind;
    public final MeterProvider provider;

    public ExporterBuilderSupplier(MeterProvider provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // Kinds 0 and 1 use HTTP and kind 2 uses gRPC. Kinds 0 and 2 build log record exporters,
        // kind 1 span exporters. Every kind outside 0 to 2 gives the gRPC span builder.
        return switch (this.kind) {
            case 0 -> OtlpHttpLogRecordExporterBuilder.a(this.provider);
            case 1 -> OtlpHttpSpanExporterBuilder.a(this.provider);
            case 2 -> OtlpGrpcLogRecordExporterBuilder.a(this.provider);
            default -> OtlpGrpcSpanExporterBuilder.a(this.provider);
        };
    }
}
