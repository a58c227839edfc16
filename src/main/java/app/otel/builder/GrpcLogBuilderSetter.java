/*
 * Consumer that applies one setting to an OTLP gRPC log exporter builder, with the setting chosen
 * by the kind fixed at construction. Each accept casts its argument to the type that setting needs
 * and makes one setter call on the builder, which is changed in place and not returned.
 */
package app.otel.builder;

import io.opentelemetry.exporter.otlp.logs.OtlpGrpcLogRecordExporterBuilder;
import io.opentelemetry.sdk.common.export.MemoryMode;
import io.opentelemetry.sdk.common.export.RetryPolicy;

import java.time.Duration;
import java.util.function.Consumer;

public final class GrpcLogBuilderSetter implements Consumer {
    /**
     * Kind 0 sets the endpoint, 1 compression, 2 timeout, 3 trusted certificates and 4 retry
     * policy. Any other value, negative ones included, sets the memory mode.
     */
    public final int kind;
    public final OtlpGrpcLogRecordExporterBuilder builder;

    public GrpcLogBuilderSetter(OtlpGrpcLogRecordExporterBuilder builder, int kind) {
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
                // A value of the wrong type throws ClassCastException before the builder is
                // touched, for example kind 2 given a String. A null value passes the cast
                // unchanged.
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
            default: {
                MemoryMode memoryMode = (MemoryMode) value;
                builder.setMemoryMode(memoryMode);
                return;
            }
        }
    }
}
