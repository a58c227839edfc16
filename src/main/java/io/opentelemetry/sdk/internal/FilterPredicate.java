package io.opentelemetry.sdk.internal;

import io.opentelemetry.api.common.AttributeKey;
import io.opentelemetry.sdk.common.InstrumentationScopeInfo;

import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Pattern;

/**
 * kind decides what target holds and what test expects. For 0 it is a Pattern matched against a
 * String. For 1 it is a Predicate applied to an InstrumentationScopeInfo. For any other value it
 * is a Set of AttributeKeys. A mismatched pair throws ClassCastException.
 */
public final class FilterPredicate implements Predicate {
  public final int kind;
  public final Object target;

  public FilterPredicate(Object target, int kind){
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final boolean test(Object value) {
    switch (kind) {
      case 0:
        Pattern pattern = (Pattern) target;
        String stringToMatch = (String) value;
        return GlobUtil.matches(pattern, stringToMatch);
      case 1:
        Predicate predicate = (Predicate) target;
        InstrumentationScopeInfo scope = (InstrumentationScopeInfo) value;

        return ScopeConfiguratorBuilder.matchesScope(predicate, scope);
      default:
        Set attributesToKeep = (Set) target;
        AttributeKey attribute = (AttributeKey) value;

        return attributesToKeep.contains(attribute);
    }
  }
}
