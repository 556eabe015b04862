/*
 * Wraps a String-to-String HashMap: setConfig stores a value and replaces any earlier value for
 * the same key, and getConfig returns null for a key not stored.
 */
package com.zennerel.sdk.models.params;

import java.util.HashMap;
import java.util.Map;

/**
 * Key/value configuration entries.
 */
public class PropertiesParams {
  private final Map<String, String> configs = new HashMap<>();

  public final boolean hasConfig(String key) {
    return this.configs.containsKey(key);
  }

  public final String getConfig(String key) {
    // A key stored with a null value also returns null, and only hasConfig can tell it apart from
    // a missing key.
    if (configs.containsKey(key)) {
      return configs.get(key);
    }
    return null;
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder();
    // HashMap order is not fixed; each entry prints as key=value with a newline, and an empty map
    // gives "".
    for (String key : configs.keySet()) {
      builder.append(key).append("=").append(configs.get(key)).append("\n");
    }
    return builder.toString();
  }

  public final void setConfig(String key, String value) {
    this.configs.put(key, value);
  }
}
