/*
 * A stateless singleton with no keys: every single-key lookup returns null and the key set is
 * empty, so the interface's defaulting overloads always return the caller's default.
 */
package io.opentelemetry.sdk.autoconfigure.spi.internal;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

/** A {@link StructuredConfigProperties} which returns no value for any method. */
final class EmptyStructuredConfigProperties implements StructuredConfigProperties {

  /**
   * One shared instance is enough because the object holds no state.
   */
  private static final EmptyStructuredConfigProperties INSTANCE =
      new EmptyStructuredConfigProperties();

  private EmptyStructuredConfigProperties() {}

  /** Returns the {@link EmptyStructuredConfigProperties} singleton. */
  public static EmptyStructuredConfigProperties getInstance() {
    return INSTANCE;
  }

  @Override
  @Nullable
  public Boolean getBoolean(String key) {
    return null;
  }

  @Override
  @Nullable
  public Double getDouble(String key) {
    return null;
  }

  @Override
  @Nullable
  public Integer getInt(String key) {
    return null;
  }

  @Override
  @Nullable
  public Long getLong(String key) {
    return null;
  }

  @Override
  public Set<String> getPropertyKeys() {
    // Returns an empty set rather than null, because this method has no nullable contract.
    return Collections.emptySet();
  }

  @Override
  @Nullable
  public <T> List<T> getScalarList(String key, Class<T> type) {
    return null;
  }

  @Override
  @Nullable
  public String getString(String key) {
    return null;
  }

  @Override
  @Nullable
  public StructuredConfigProperties getStructured(String key) {
    // Returns null rather than this instance, so nested lookups also report the key as absent.
    return null;
  }

  @Override
  @Nullable
  public List<StructuredConfigProperties> getStructuredList(String key) {
    return null;
  }
}
