/*
 * BiConsumer that hands a pair of values to an OTLP gRPC log exporter builder. Kind 0 adds a
 * header from a name and a value; any other kind sets client TLS from a certificate and a private
 * key.
 */
package app.otel.builder;

import io.opentelemetry.exporter.otlp.logs.OtlpGrpcLogRecordExporterBuilder;

import java.util.function.BiConsumer;

public final class GrpcLogHeaderSetter implements BiConsumer {
    public final int kind;
    public final OtlpGrpcLogRecordExporterBuilder builder;

    public GrpcLogHeaderSetter(OtlpGrpcLogRecordExporterBuilder builder, int kind) {
        this.kind = kind;
        this.builder = builder;
    }

    @Override
    public final void accept(Object first, Object second) {
        switch (kind) {
            case 0: {
                String name = (String) first;
                String value = (String) second;
                builder.addHeader(name, value);
                return;
            }
            default: {
                byte[] certificate = (byte[]) first;
                // Arguments are positional, certificate first and key second. Both are byte
                // arrays, so the casts cannot tell them apart.
                byte[] privateKey = (byte[]) second;
                builder.setClientTls(certificate, privateKey);
                return;
            }
        }
    }
}
