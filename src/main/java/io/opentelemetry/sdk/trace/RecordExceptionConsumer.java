package io.opentelemetry.sdk.trace;

import io.opentelemetry.api.trace.Span;

import java.util.function.BiConsumer;

public final class RecordExceptionConsumer implements BiConsumer {
  @Override
  public final void accept(Object span, Object exception) {
    // The first argument must be a Span and the second a Throwable, or a cast throws
    // ClassCastException.
    SdkSpanBuilder.recordException((Span) span, (Throwable) exception);
  }
}
