package io.opentelemetry.sdk.internal;

import io.opentelemetry.sdk.common.InstrumentationScopeInfo;

public final class ScopeInfoConfigurator implements ScopeConfigurator {
  @Override
  public final Object apply(Object scope) {
    // An argument that is not an InstrumentationScopeInfo throws ClassCastException before any
    // configuring.
    return ScopeConfigurator.configureScope((InstrumentationScopeInfo) scope);
  }
}
