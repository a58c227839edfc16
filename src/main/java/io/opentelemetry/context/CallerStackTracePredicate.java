package io.opentelemetry.context;

import java.util.function.Predicate;

/** Predicate over {@link StrictContextStorage.CallerStackTrace} instances. */
public final class CallerStackTracePredicate implements Predicate {

  @Override
  public final boolean test(Object template) {
    return StrictContextStorage.PendingScopes.a((StrictContextStorage.CallerStackTrace) template);
  }
}
