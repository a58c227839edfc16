package io.opentelemetry.sdk.trace.export;

import io.opentelemetry.sdk.common.CompletableResultCode;

/**
 * kind 0 completes the three results through BatchSpanProcessor.Worker, and any other value
 * through SimpleSpanProcessor. Their order is kept as constructed.
 */
public final class SpanShutdownTask implements Runnable {
  public final int kind;
  public  final CompletableResultCode firstResult;
  public  final CompletableResultCode secondResult;
  public  final CompletableResultCode thirdResult;
  public SpanShutdownTask(CompletableResultCode firstResult,
      CompletableResultCode secondResult, CompletableResultCode thirdResult, int kind) {
    this.kind = kind;
    this.firstResult = firstResult;
    this.secondResult = secondResult;
    this.thirdResult = thirdResult;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
    BatchSpanProcessor.Worker.completeAll(firstResult, secondResult, thirdResult);
    return;
      default:
    SimpleSpanProcessor.completeAll(firstResult, secondResult, thirdResult);
    }
  }
}
