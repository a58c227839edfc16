/*
 * BiConsumer that hands a pair of values to an OTLP HTTP span exporter builder. Kind 0 sets client
 * TLS from a certificate and a private key; any other kind adds a header from a name and a value.
 */
package app.otel.builder;

import io.opentelemetry.exporter.otlp.http.trace.OtlpHttpSpanExporterBuilder;

import java.util.function.BiConsumer;

public final class HttpTraceHeaderSetter implements BiConsumer {
    public final int kind;
    public final OtlpHttpSpanExporterBuilder builder;

    public HttpTraceHeaderSetter(OtlpHttpSpanExporterBuilder builder, int kind) {
        this.kind = kind;
        this.builder = builder;
    }

    @Override
    public final void accept(Object first, Object second) {
        switch (kind) {
            // The kinds are the reverse of the gRPC header setters, where 0 adds a header.
            // Arguments are positional, certificate first.
            case 0: {
                byte[] certificate = (byte[]) first;
                byte[] privateKey = (byte[]) second;
                builder.setClientTls(certificate, privateKey);
                return;
            }
            default: {
                String name = (String) first;
                String value = (String) second;
                builder.addHeader(name, value);
                return;
            }
        }
    }
}
