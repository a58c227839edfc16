package io.opentelemetry.exporter.internal.grpc;

import io.opentelemetry.sdk.common.CompletableResultCode;

import java.util.function.Consumer;

/** Handles either a gRPC response ({@code kind} 0) or a failure. */
public final class GrpcExportCallback implements Consumer {
    public final int kind;
    public final GrpcExporter exporter;
    public final CompletableResultCode result;
    public final int attempt;

    public GrpcExportCallback(GrpcExporter exporter, CompletableResultCode result, int attempt, int kind) {
        this.kind = kind;
        this.exporter = exporter;
        this.result = result;
        this.attempt = attempt;
    }

    @Override
    public final void accept(Object response) {
        // Kind 0 treats the argument as a GrpcResponse. Any other kind treats it as the Throwable
        // from a failed call. Both pass the same attempt count.
        switch (this.kind) {
            case 0 ->
                    GrpcExporter.a(this.exporter, this.result, this.attempt,(GrpcResponse) response);
            default ->
                    GrpcExporter.b(this.exporter, this.result, this.attempt,(Throwable) response);
        }
    }
}
