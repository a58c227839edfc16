package app.otel.builder;

import io.opentelemetry.exporter.otlp.internal.OtlpConfigUtil;
import io.opentelemetry.sdk.autoconfigure.spi.internal.StructuredConfigProperties;
import io.opentelemetry.sdk.metrics.data.PointData;
import io.opentelemetry.sdk.metrics.internal.state.ObjectPool;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

/**
 * With kind 0, target must be a BiConsumer and value a StructuredConfigProperties. Any other kind
 * treats target as an ObjectPool and value as a PointData.
 */
public final class TargetConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public TargetConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0:
                OtlpConfigUtil.a((BiConsumer) target, (StructuredConfigProperties) value);
                return;
            default:
                ((ObjectPool) target).returnObject((PointData) value);
                return;
        }
    }
}
