package io.opentelemetry.sdk.metrics;

import io.opentelemetry.sdk.metrics.internal.descriptor.Advice;
import io.opentelemetry.sdk.metrics.internal.descriptor.InstrumentDescriptor;
import io.opentelemetry.sdk.metrics.internal.state.WriteableMetricStorage;

/**
 * One class serves both interfaces. createInstrument handles kinds 0, 2, 4, 5, 7, 8 and 9.
 * newBuilder handles 1, 3 and 6. Each method sends every other kind to its own default.
 */
public final class InstrumentFactory implements InstrumentBuilder.SynchronousInstrumentConstructor,
    InstrumentBuilder.SwapBuilder {
  public final int kind;

  public InstrumentFactory(int kind) {
    this.kind = kind;
  }

  @Override
  public AbstractInstrument createInstrument(InstrumentDescriptor descriptor,
      SdkMeter meter, WriteableMetricStorage storage) {
    // Any unlisted kind yields SdkLongUpDownCounter, including the kinds newBuilder uses. For
    // example, kind 1 here gives a long up-down counter, not a gauge.
    switch (kind) {
      case 0:
        return SdkDoubleCounter.SdkDoubleCounterBuilder.newInstrument(descriptor, meter,
            storage);
      case 2:
        return SdkDoubleGauge.SdkDoubleGaugeBuilder.newInstrument(descriptor, meter, storage);
      case 4:
        return SdkDoubleHistogram.SdkDoubleHistogramBuilder.newInstrument(descriptor, meter, storage);
      case 5:
        return SdkDoubleUpDownCounter.SdkDoubleUpDownCounterBuilder.newInstrument(descriptor,
            meter, storage);
      case 7:
        return SdkLongCounter.SdkLongCounterBuilder.newInstrument(descriptor, meter, storage);
      case 8:
        return SdkLongGauge.SdkLongGaugeBuilder.newInstrument(descriptor, meter, storage);
      case 9:
        return SdkLongHistogram.SdkLongHistogramBuilder.newInstrument(descriptor, meter, storage);
      default:
        return SdkLongUpDownCounter.SdkLongUpDownCounterBuilder.newInstrument(descriptor,
            meter, storage);
    }
  }

  @Override
  public Object newBuilder(SdkMeter meter, String name, String description, String unit, Advice.AdviceBuilder adviceBuilder) {
    // Any kind other than 1, 3 or 6 yields a double up-down counter builder, including kind 0 from
    // createInstrument.
    switch (kind) {
      case 1:
        return new SdkLongGauge.SdkLongGaugeBuilder(meter, name, description, unit,
            adviceBuilder);
      case 3:
        return new SdkLongHistogram.SdkLongHistogramBuilder(meter, name, description,
            unit, adviceBuilder);
      case 6:
        return new SdkDoubleCounter.SdkDoubleCounterBuilder(meter, name, description,
            unit, adviceBuilder);
      default:
        return new SdkDoubleUpDownCounter.SdkDoubleUpDownCounterBuilder(meter, name,
            description, unit, adviceBuilder);
    }
  }
}
