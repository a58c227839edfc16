package io.opentelemetry.sdk.trace.export;

import io.opentelemetry.sdk.common.CompletableResultCode;

/**
 * kind 0 expects a BatchSpanProcessor.Worker target, and any other value a SimpleSpanProcessor. A
 * mismatched target throws ClassCastException only when run() executes.
 */
public final class SpanFlushTask implements Runnable {
  public final int kind;
  public final Object target;
  public final CompletableResultCode firstResult;
  public  final CompletableResultCode secondResult;

  public SpanFlushTask(Object target, CompletableResultCode firstResult,
      CompletableResultCode secondResult, int kind){
    this.kind = kind;
    this.target = target;
    this.firstResult = firstResult;
    this.secondResult = secondResult;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        BatchSpanProcessor.Worker.handleExportResult((BatchSpanProcessor.Worker) target, firstResult, secondResult);
        return;
      default:
        SimpleSpanProcessor.handleExportResult((SimpleSpanProcessor) target, firstResult, secondResult);
        return;
    }
  }
}
