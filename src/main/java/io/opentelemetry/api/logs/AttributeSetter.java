package io.opentelemetry.api.logs;

import io.opentelemetry.api.common.AttributeKey;
import io.opentelemetry.api.common.Attributes;
import io.opentelemetry.api.trace.Span;
import io.opentelemetry.api.trace.SpanBuilder;
import io.opentelemetry.exporter.internal.grpc.GrpcExporterBuilder;
import io.opentelemetry.exporter.internal.http.HttpExporterBuilder;
import io.opentelemetry.sdk.logs.ReadWriteLogRecord;
import io.opentelemetry.sdk.metrics.internal.aggregator.AggregatorHandle;
import io.opentelemetry.sdk.metrics.internal.state.DefaultSynchronousMetricStorage;

import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;

/** Bi-consumer that applies each key and value to the target selected by {@code kind}. */
public final class AttributeSetter implements BiConsumer {
    public final int kind;
    public final Object target;

    public AttributeSetter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object key, Object value) {
        // The kind chosen at construction fixes both the target type and how key and value are
        // cast. A mismatch throws ClassCastException on the first call.
        switch (this.kind) {
            case 0 ->
                    LogRecordBuilder.a((LogRecordBuilder) this.target,(AttributeKey<?>) key, value);
            case 1 ->
                    Span.a((Span) this.target,(AttributeKey<?>) key, value);
            case 2 ->
                    SpanBuilder.a((SpanBuilder) this.target,(AttributeKey<?>) key, value);
            // Kinds 3 and 4 treat key and value as header name and value strings, not attribute
            // keys.
            case 3 ->
                    ((HttpExporterBuilder) this.target).addConstantHeaders((String) key,(String) value);
            case 4 ->
                    ((GrpcExporterBuilder) this.target).addConstantHeader((String) key,(String) value);
            case 5 ->
                    ReadWriteLogRecord.a((ReadWriteLogRecord) this.target,(AttributeKey<?>) key, value);
            // Every kind above 5, and any negative kind, lands here. It expects a
            // ConcurrentHashMap target with Attributes keys.
            default -> DefaultSynchronousMetricStorage.a((ConcurrentHashMap) this.target,(Attributes) key,(AggregatorHandle) value);
        }
    }
}
