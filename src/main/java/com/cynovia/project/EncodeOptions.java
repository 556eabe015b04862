package com.cynovia.project;

import androidx.collection.SimpleArrayMap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;

import java.security.MessageDigest;

/**
 * Glide key built from a set of option values. Equal value maps give equal keys and hashes.
 */
public final class EncodeOptions implements Key {

  public final CachedHashArrayMap values = new CachedHashArrayMap();

  /** Returns the value set for the option, or the option's default value if none is set. */
  public Object getOptionValue(OptionKey key) {
    // containsKey is checked first, so a value explicitly set to null is returned instead of the
    // default.
    SimpleArrayMap values = this.values;
    return values.containsKey(key) ? values.get(key) : key.value;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof EncodeOptions) {
      EncodeOptions other = (EncodeOptions) o;
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{values=" + values + "}";
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Entries are fed in map order, so the digest depends on that order as well as the contents.
    for (int i = 0; i < values.size(); i++) {
      OptionKey key = (OptionKey) values.keyAt(i);
      Object value = values.valueAt(i);
      Option.CacheKeyUpdater updater = key.updater;
      // Key bytes are computed lazily and cached on the option.
      if (key.keyBytes == null) {
        // Option keys are encoded once with Key.CHARSET and reused on later digests.
        key.keyBytes = key.key.getBytes(Key.CHARSET);
      }
      updater.update(key.keyBytes, value, messageDigest);
    }
  }
}
