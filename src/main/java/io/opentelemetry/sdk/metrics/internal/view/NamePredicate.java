package io.opentelemetry.sdk.metrics.internal.view;

import java.util.function.Predicate;

public final class NamePredicate implements Predicate {
  @Override
  public final boolean test(Object instrument) {
    // The argument must be a String, or this cast throws ClassCastException.
    return StringPredicates.testName((String) instrument);
  }
}
