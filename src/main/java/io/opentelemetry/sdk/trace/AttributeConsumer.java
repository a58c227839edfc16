package io.opentelemetry.sdk.trace;

import io.opentelemetry.api.common.AttributeKey;
import io.opentelemetry.sdk.internal.AttributesMap;

import java.util.function.BiConsumer;

/**
 * kind 0 routes each pair through SdkSpanBuilder.putAttribute on a builder target. Any other value
 * puts the pair straight into an AttributesMap target.
 */
public final class AttributeConsumer implements BiConsumer {
  public final int kind;
  public final Object target;

  public AttributeConsumer(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void accept(Object key, Object value) {
    switch (kind) {
      case 0:
        SdkSpanBuilder.putAttribute((SdkSpanBuilder) target, (AttributeKey) key,
            value);
        return;
      default:
        ((AttributesMap) target).put((AttributeKey) key, value);
    }
  }
}
