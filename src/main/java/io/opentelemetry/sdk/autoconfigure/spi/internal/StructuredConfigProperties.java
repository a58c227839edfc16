package io.opentelemetry.sdk.autoconfigure.spi.internal;

import io.opentelemetry.api.internal.ConfigUtil;

import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

/**
 * A set of typed configuration properties which can be accessed by key.
 *
 * <p>A single {@link StructuredConfigProperties} holds values for one level of a hierarchy; nested
 * levels are read with {@link #getStructured(String)}.
 */
public interface StructuredConfigProperties {

  /**
   * Returns the boolean associated with {@code key}, or {@code defaultValue} if {@code key} cannot
   * be found.
   */
  default boolean getBoolean(String key, boolean defaultValue) {
    // A null from the one-argument getter means the key is absent, and only then is defaultValue
    // used. For example, a missing key with defaultValue true yields true.
    return ConfigUtil.defaultIfNull(getBoolean(key), defaultValue);
  }

  /**
   * Returns the {@code double} associated with {@code key}, or {@code defaultValue} if {@code key}
   * cannot be found.
   */
  default double getDouble(String key, double defaultValue) {
    // The null check comes before unboxing to double, so a missing key does not cause a
    // NullPointerException here.
    return ConfigUtil.defaultIfNull(getDouble(key), defaultValue);
  }

  /**
   * Returns the {@code int} associated with {@code key}, or {@code defaultValue} if {@code key}
   * cannot be found.
   */
  default int getInt(String key, int defaultValue) {
    // A key that is present is returned as is, even when its value is 0. Only absence falls back
    // to defaultValue.
    return ConfigUtil.defaultIfNull(getInt(key), defaultValue);
  }

  /**
   * Returns the {@code long} associated with {@code key}, or {@code defaultValue} if {@code key}
   * cannot be found.
   */
  default long getLong(String key, long defaultValue) {
    return ConfigUtil.defaultIfNull(getLong(key), defaultValue);
  }

  /**
   * Returns the list of scalar values associated with {@code key}, or {@code defaultValue} if
   * {@code key} cannot be found.
   */
  default <T> List<T> getScalarList(String key, Class<T> type, List<T> defaultValue) {
    // type selects the element class that getScalarList reads. The fallback happens only when the
    // one-argument call returns null.
    return ConfigUtil.defaultIfNull(getScalarList(key, type), defaultValue);
  }

  /**
   * Returns the string associated with {@code key}, or {@code defaultValue} if {@code key} cannot
   * be found.
   */
  default String getString(String key, String defaultValue) {
    return ConfigUtil.defaultIfNull(getString(key), defaultValue);
  }

  /**
   * Returns the {@link StructuredConfigProperties} associated with {@code key}, or {@code
   * defaultValue} if {@code key} cannot be found.
   */
  default StructuredConfigProperties getStructured(
      String key, StructuredConfigProperties defaultValue) {
    // Passing empty() as defaultValue lets callers walk nested levels with no null checks, since
    // every getter on it returns null or an empty set.
    return ConfigUtil.defaultIfNull(getStructured(key), defaultValue);
  }

  /**
   * Returns the list of {@link StructuredConfigProperties} values associated with {@code key}, or
   * {@code defaultValue} if {@code key} cannot be found.
   */
  default List<StructuredConfigProperties> getStructuredList(
      String key, List<StructuredConfigProperties> defaultValue) {
    // Only a null result falls back. An empty list that is present is returned as it is.
    return ConfigUtil.defaultIfNull(getStructuredList(key), defaultValue);
  }

  /** Returns a {@link StructuredConfigProperties} with no keys defined. */
  static StructuredConfigProperties empty() {
    // Every call returns the same shared instance.
    return EmptyStructuredConfigProperties.getInstance();
  }

  /** Returns the boolean associated with {@code key}, or null if {@code key} cannot be found. */
  @Nullable
  Boolean getBoolean(String key);

  /** Returns the {@code double} associated with {@code key}, or null if {@code key} cannot be found. */
  @Nullable
  Double getDouble(String key);

  /** Returns the {@code int} associated with {@code key}, or null if {@code key} cannot be found. */
  @Nullable
  Integer getInt(String key);

  /** Returns the {@code long} associated with {@code key}, or null if {@code key} cannot be found. */
  @Nullable
  Long getLong(String key);

  /**
   * Returns all keys which are defined at this level of this {@link StructuredConfigProperties}.
   */
  Set<String> getPropertyKeys();

  /**
   * Returns the list of scalar values associated with {@code key}, or null if {@code key} cannot be
   * found.
   */
  @Nullable
  <T> List<T> getScalarList(String key, Class<T> type);

  /** Returns the string associated with {@code key}, or null if {@code key} cannot be found. */
  @Nullable
  String getString(String key);

  /**
   * Returns the {@link StructuredConfigProperties} associated with {@code key}, or null if {@code
   * key} cannot be found.
   */
  @Nullable
  StructuredConfigProperties getStructured(String key);

  /**
   * Returns the list of {@link StructuredConfigProperties} values associated with {@code key}, or
   * null if {@code key} cannot be found.
   */
  @Nullable
  List<StructuredConfigProperties> getStructuredList(String key);
}
