/*
 * Supplies the default span limits on each call to get.
 */
package io.opentelemetry.sdk.trace;

import java.util.function.Supplier;

public final class DefaultSpanLimitsSupplier implements Supplier {
  @Override
  public final Object get() {
    return SpanLimits.getDefault();
  }
}
