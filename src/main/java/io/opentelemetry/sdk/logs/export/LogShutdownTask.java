package io.opentelemetry.sdk.logs.export;

import io.opentelemetry.sdk.common.CompletableResultCode;

/**
 * kind 0 requires target to be a BatchLogRecordProcessor.Worker, and any other value a
 * SimpleLogRecordProcessor. A mismatch fails only when run() executes.
 */
public final class LogShutdownTask implements Runnable {
  public final int kind;
  public final Object target;
  public final CompletableResultCode firstResult;
  public final CompletableResultCode secondResult;
  public LogShutdownTask(Object target, CompletableResultCode firstResult, CompletableResultCode secondResult, int kind){
    this.kind = kind;
    this.target = target;
    this.firstResult = firstResult;
    this.secondResult = secondResult;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        // The result codes are passed on in constructor order. Swapping them at construction
        // changes which one the handler receives first.
        final CompletableResultCode firstResult = this.firstResult;
        final CompletableResultCode secondResult = this.secondResult;
        BatchLogRecordProcessor.Worker.handleExportResult((BatchLogRecordProcessor.Worker) target, firstResult, secondResult);
        return;
      default:
        final CompletableResultCode firstResult2 = this.firstResult;
        final CompletableResultCode secondResult2 = this.secondResult;
        SimpleLogRecordProcessor.handleExportResult((SimpleLogRecordProcessor) target, firstResult2, secondResult2);

    return;
    }
  }
}
