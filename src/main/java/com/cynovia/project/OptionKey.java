package com.cynovia.project;

import android.text.TextUtils;

import com.bumptech.glide.load.Option;

/**
 * Identifies an option by its string key and carries the option's default value together with the
 * updater that writes the option into disk cache keys.
 */
public final class OptionKey {
  /**
   * Shared updater for options built with of(); every such option uses this one instance.
   */
  public static final EmptyCacheKeyUpdater EMPTY_UPDATER = new EmptyCacheKeyUpdater();
  public final Object value;
  public final String key;
  public final Option.CacheKeyUpdater updater;
  /**
   * Filled lazily by EncodeOptions on first digest. Volatile, so a racing thread at worst
   * recomputes the same bytes.
   */
  public volatile byte[] keyBytes;

  /**
   * Creates an option that uses the shared empty cache key updater.
   *
   * @param defaultValue The default value of the option (may be null).
   * @param key          The unique string key to identify the option.
   */
  public static OptionKey of(Object defaultValue, String key) {
    return new OptionKey(key, defaultValue, EMPTY_UPDATER);
  }

  public OptionKey(
          String key, Object value, Option.CacheKeyUpdater updater) {
    // TextUtils.isEmpty covers both null and "", so every option has a usable key for equals,
    // hashCode and digests.
    if (TextUtils.isEmpty(key)) {
      throw new IllegalArgumentException("Must not be null or empty");
    }
    this.key = key;
    this.value = value;
    this.updater = updater;
  }

  /**
   * Equality and hash use only the key string. Two options sharing a key but differing in default
   * or updater count as the same map entry.
   */
  @Override
  public boolean equals(Object o) {
    if (o instanceof OptionKey) {
      OptionKey other = (OptionKey) o;
      return key.equals(other.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return ShellUtils.appendBoth(new StringBuilder("Option{key='"), key, "'}");
  }
}
