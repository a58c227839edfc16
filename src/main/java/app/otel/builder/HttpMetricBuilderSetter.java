/*
 * Consumer that applies one setting, chosen by the kind fixed at construction, to an OTLP HTTP
 * metric exporter builder. Each accept casts its argument to that setting's type and makes a
 * single setter call on the builder. Besides the transport settings, it also covers the two
 * metric-specific selectors for aggregation temporality and default aggregation.
 */
package app.otel.builder;

import io.opentelemetry.exporter.otlp.http.metrics.OtlpHttpMetricExporterBuilder;
import io.opentelemetry.sdk.common.export.MemoryMode;
import io.opentelemetry.sdk.common.export.RetryPolicy;
import io.opentelemetry.sdk.metrics.export.AggregationTemporalitySelector;
import io.opentelemetry.sdk.metrics.export.DefaultAggregationSelector;

import java.time.Duration;
import java.util.function.Consumer;

public final class HttpMetricBuilderSetter implements Consumer {
    /**
     * Kind 0 sets the endpoint, 1 compression, 2 timeout, 3 trusted certificates, 4 retry policy,
     * 5 memory mode and 6 the aggregation temporality selector. Any other value sets the default
     * aggregation selector. This numbering differs from the gRPC metric setter, where 0 is the
     * default aggregation selector.
     */
    public final int kind;
    public final OtlpHttpMetricExporterBuilder builder;

    public HttpMetricBuilderSetter(OtlpHttpMetricExporterBuilder builder, int kind) {
        this.kind = kind;
        this.builder = builder;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0: {
                String endpoint = (String) value;
                builder.setEndpoint(endpoint);
                return;
            }
            case 1: {
                String compression = (String) value;
                builder.setCompression(compression);
                return;
            }
            case 2: {
                // A value of another type throws ClassCastException here before the builder
                // changes. For example, kind 2 given a String fails, since the timeout needs a
                // Duration.
                Duration timeout = (Duration) value;
                builder.setTimeout(timeout);
                return;
            }
            case 3: {
                byte[] certificate = (byte[]) value;
                builder.setTrustedCertificates(certificate);
                return;
            }
            case 4: {
                RetryPolicy retryPolicy = (RetryPolicy) value;
                builder.setRetryPolicy(retryPolicy);
                return;
            }
            case 5: {
                MemoryMode memoryMode = (MemoryMode) value;
                builder.setMemoryMode(memoryMode);
                return;
            }
            case 6: {
                AggregationTemporalitySelector selector = (AggregationTemporalitySelector) value;
                builder.setAggregationTemporalitySelector(selector);
                return;
            }
            default: {
                DefaultAggregationSelector selector = (DefaultAggregationSelector) value;
                builder.setDefaultAggregationSelector(selector);
                return;
            }
        }
    }
}
