package io.opentelemetry.sdk.metrics.internal.view;

import io.opentelemetry.sdk.metrics.Aggregation;
import io.opentelemetry.sdk.metrics.InstrumentType;
import io.opentelemetry.sdk.metrics.export.DefaultAggregationSelector;

public final class ViewAggregationSelector implements DefaultAggregationSelector {
  @Override
  public final Aggregation getDefaultAggregation(InstrumentType type) {
    // This defers to ViewRegistry for each instrument type, so the defaults are defined there and
    // not here.
    return ViewRegistry.defaultAggregationFor(type);
  }
}
