package app.otel.adapter;

import io.opentelemetry.exporter.internal.grpc.GrpcExporterBuilder;
import io.opentelemetry.exporter.internal.http.HttpExporterBuilder;
import io.opentelemetry.sdk.autoconfigure.spi.internal.DefaultConfigProperties;

import java.util.HashMap;
import java.util.function.BiConsumer;

/**
 * Every call writes into the map passed at construction. kinds 0–1 use HttpExporterBuilder, 2–3
 * use GrpcExporterBuilder, and 4 or above uses DefaultConfigProperties.
 */
public final class ConfigMapConsumer implements BiConsumer {
    public final int kind;
    public final HashMap map;

    public ConfigMapConsumer(HashMap map, int kind) {
        this.kind = kind;
        this.map = map;
    }

    @Override
    public final void accept(Object key, Object value) {
        switch (kind) {
            case 0:
                HttpExporterBuilder.d((String) key, (String) value, map);
                return;
            case 1:
                HttpExporterBuilder.b((String) key, (String) value, map);
                return;
            case 2:
                GrpcExporterBuilder.f((String) key, (String) value, map);
                return;
            case 3:
                GrpcExporterBuilder.b((String) key, (String) value, map);
                return;
            case 4:
                DefaultConfigProperties.e((String) key, (String) value, map);
                return;
            case 5:
                DefaultConfigProperties.i((String) key, (String) value, map);
                return;
            case 6:
                // Only this case passes key and value uncast, so only it accepts non-String
                // entries.
                DefaultConfigProperties.a(key, value, map);
                return;
            default:
                DefaultConfigProperties.b((String) key, (String) value, map);
                return;
        }
    }
}
