/*
 * Consumer that applies one setting, chosen by the kind fixed at construction, to an OTLP gRPC
 * metric exporter builder. Each accept casts its argument to that setting's type and makes a
 * single setter call on the builder. Besides the transport settings, it also covers the two
 * metric-specific selectors for default aggregation and aggregation temporality.
 */
package app.otel.builder;

import io.opentelemetry.exporter.otlp.metrics.OtlpGrpcMetricExporterBuilder;
import io.opentelemetry.sdk.common.export.MemoryMode;
import io.opentelemetry.sdk.common.export.RetryPolicy;
import io.opentelemetry.sdk.metrics.export.AggregationTemporalitySelector;
import io.opentelemetry.sdk.metrics.export.DefaultAggregationSelector;

import java.time.Duration;
import java.util.function.Consumer;

public final class GrpcMetricBuilderSetter implements Consumer {
    /**
     * Kind 0 sets the default aggregation selector, 1 endpoint, 2 compression, 3 timeout, 4
     * trusted certificates, 5 retry policy and 6 memory mode. Any other value sets the aggregation
     * temporality selector. This numbering differs from the HTTP metric setter, where 0 is the
     * endpoint and the default branch is the default aggregation selector.
     */
    public final int kind;
    public final OtlpGrpcMetricExporterBuilder builder;

    public GrpcMetricBuilderSetter(OtlpGrpcMetricExporterBuilder builder, int kind) {
        this.kind = kind;
        this.builder = builder;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0: {
                // A value of another type throws ClassCastException here before the builder
                // changes. For example, kind 0 given an endpoint string fails, since the endpoint
                // is kind 1 in this class.
                DefaultAggregationSelector selector = (DefaultAggregationSelector) value;
                builder.setDefaultAggregationSelector(selector);
                return;
            }
            case 1: {
                String endpoint = (String) value;
                builder.setEndpoint(endpoint);
                return;
            }
            case 2: {
                String compression = (String) value;
                builder.setCompression(compression);
                return;
            }
            case 3: {
                Duration timeout = (Duration) value;
                builder.setTimeout(timeout);
                return;
            }
            case 4: {
                byte[] certificate = (byte[]) value;
                builder.setTrustedCertificates(certificate);
                return;
            }
            case 5: {
                RetryPolicy retryPolicy = (RetryPolicy) value;
                builder.setRetryPolicy(retryPolicy);
                return;
            }
            case 6: {
                MemoryMode memoryMode = (MemoryMode) value;
                builder.setMemoryMode(memoryMode);
                return;
            }
            default: {
                AggregationTemporalitySelector selector = (AggregationTemporalitySelector) value;
                builder.setAggregationTemporalitySelector(selector);
                return;
            }
        }
    }
}
