package app.otel.adapter;

import io.opentelemetry.exporter.internal.http.HttpExporter;
import io.opentelemetry.exporter.internal.http.HttpSender;
import io.opentelemetry.sdk.common.CompletableResultCode;

import java.util.function.Consumer;

/**
 * kind picks the handler. With 0, value must be a HttpSender.Response; with any other kind, it
 * must be a Throwable. The wrong type fails the cast with ClassCastException.
 */
public final class ExportResultConsumer implements Consumer {
    public final int kind;
    public final HttpExporter exporter;
    public final CompletableResultCode resultCode;
    public final int attempt;

    public ExportResultConsumer(HttpExporter exporter, CompletableResultCode resultCode, int attempt, int kind) {
        this.kind = kind;
        this.exporter = exporter;
        this.resultCode = resultCode;
        this.attempt = attempt;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0: {
                HttpSender.Response response = (HttpSender.Response) value;
                HttpExporter.a(exporter, resultCode, attempt, response);
                return;
            }
            default: {
                Throwable throwable = (Throwable) value;
                HttpExporter.b(exporter, resultCode, attempt, throwable);
                return;
            }
        }
    }
}
