package app.otel.adapter;

import io.opentelemetry.exporter.internal.grpc.GrpcExporterBuilder;
import io.opentelemetry.exporter.internal.http.HttpExporterBuilder;

import java.util.StringJoiner;
import java.util.function.BiConsumer;

/**
 * Each call adds one key/value pair to the shared joiner. kinds 0 and 1 go to HttpExporterBuilder,
 * and every other kind to GrpcExporterBuilder. Both arguments must be Strings.
 */
public final class StringJoinerConsumer implements BiConsumer {
    public final int kind;
    public final StringJoiner joiner;

    public StringJoinerConsumer(StringJoiner joiner, int kind) {
        this.kind = kind;
        this.joiner = joiner;
    }

    @Override
    public final void accept(Object key, Object value) {
        int kind = this.kind;
        String keyString = (String) key;
        String valueString = (String) value;
        switch (kind) {
            case 0:
                HttpExporterBuilder.c(joiner, keyString, valueString);
                return;
            case 1:
                HttpExporterBuilder.e(joiner, keyString, valueString);
                return;
            case 2:
                GrpcExporterBuilder.c(joiner, keyString, valueString);
                return;
            default:
                GrpcExporterBuilder.a(joiner, keyString, valueString);
                return;
        }
    }
}
