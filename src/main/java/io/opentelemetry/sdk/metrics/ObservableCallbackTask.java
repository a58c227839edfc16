package io.opentelemetry.sdk.metrics;

import io.opentelemetry.sdk.metrics.internal.state.SdkObservableMeasurement;

import java.util.function.Consumer;

/**
 * kind 0 runs through runCallback and any other value through runObservableCallback. Both receive
 * the same callback and measurement.
 */
public final class ObservableCallbackTask implements Runnable {
  public final int kind;
  public final Consumer callback;
  public final SdkObservableMeasurement measurement;

  public ObservableCallbackTask(Consumer callback,SdkObservableMeasurement measurement, int kind){
    this.kind = kind;
  this.callback = callback;
  this.measurement = measurement;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        InstrumentBuilder.runCallback(callback, measurement);
        return;
      default:
        InstrumentBuilder.runObservableCallback(callback, measurement);
        return;
    }
  }
}
