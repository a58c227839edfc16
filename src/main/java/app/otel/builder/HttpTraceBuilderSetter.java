/*
 * Consumer that applies one setting to an OTLP HTTP span exporter builder, with the setting chosen
 * by the kind fixed at construction. Each accept casts its argument to the type that setting needs
 * and makes one setter call on the builder, which is changed in place.
 */
package app.otel.builder;

import io.opentelemetry.exporter.otlp.http.trace.OtlpHttpSpanExporterBuilder;
import io.opentelemetry.sdk.common.export.MemoryMode;
import io.opentelemetry.sdk.common.export.RetryPolicy;

import java.time.Duration;
import java.util.function.Consumer;

public final class HttpTraceBuilderSetter implements Consumer {
    /**
     * Kind 0 sets the endpoint, 1 trusted certificates, 2 retry policy, 3 memory mode and 4
     * compression. Any other value sets the timeout. Kind numbers do not carry over from the gRPC
     * span setter, where 1 is compression and the default is memory mode.
     */
    public final int kind;
    public final OtlpHttpSpanExporterBuilder builder;

    public HttpTraceBuilderSetter(OtlpHttpSpanExporterBuilder builder, int kind) {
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
                // A value of the wrong type throws ClassCastException before the builder is
                // touched, for example kind 1 given a compression String.
                byte[] certificate = (byte[]) value;
                builder.setTrustedCertificates(certificate);
                return;
            }
            case 2: {
                RetryPolicy retryPolicy = (RetryPolicy) value;
                builder.setRetryPolicy(retryPolicy);
                return;
            }
            case 3: {
                MemoryMode memoryMode = (MemoryMode) value;
                builder.setMemoryMode(memoryMode);
                return;
            }
            case 4: {
                String compression = (String) value;
                builder.setCompression(compression);
                return;
            }
            default: {
                Duration timeout = (Duration) value;
                builder.setTimeout(timeout);
                return;
            }
        }
    }
}
