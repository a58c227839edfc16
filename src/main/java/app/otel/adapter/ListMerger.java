package app.otel.adapter;

import io.opentelemetry.exporter.internal.grpc.GrpcExporterBuilder;
import io.opentelemetry.exporter.internal.http.HttpExporterBuilder;

import java.util.List;
import java.util.function.BiFunction;

/**
 * kind 0 merges through HttpExporterBuilder, and any other value through GrpcExporterBuilder. Both
 * arguments must be Lists, or the cast throws.
 */
public final class ListMerger implements BiFunction {
    public final int kind;

    public ListMerger(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object first, Object second) {
        int kind = this.kind;
        List firstList = (List) first;
        List secondList = (List) second;
        switch (kind) {
            case 0:
                return HttpExporterBuilder.f(firstList, secondList);
            default:
                return GrpcExporterBuilder.d(firstList, secondList);
        }
    }
}
