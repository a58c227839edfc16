package io.opentelemetry.sdk.internal;

import io.opentelemetry.api.common.Attributes;

import java.util.function.Function;

/**
 * This maps a component name to a registry component. kind 0 builds it through computeComponent,
 * and any other value through computeScopedComponent.
 */
public final class RegistryFunction implements Function {
  public final int kind;
  public final ComponentRegistry registry;
  public final String name;
  public final Attributes attributes;

  public RegistryFunction(ComponentRegistry registry, String name, Attributes attributes, int kind){
  this.kind = kind;
  this.registry = registry;
  this.name = name;
  this.attributes = attributes;
  }

  @Override
  public final Object apply(Object who) {
    switch (kind) {
      case 0:
        {
          Attributes attributes = this.attributes;
          // The argument must be a String, or this cast throws ClassCastException.
          String name = (String) who;
          return ComponentRegistry.computeComponent(attributes, registry, this.name, name);
        }
      default:
        {
          Attributes attributes = this.attributes;
          String name = (String) who;
          return ComponentRegistry.computeScopedComponent(attributes, registry, this.name, name);
        }
    }
  }
}
