package com.cynovia.project;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.model.ModelLoader;

import java.util.ArrayDeque;

/**
 * Loads {@link GlideUrlModel} data, resolving models through an optional cache
 * and applying a connection timeout.
 */
public final class TimeoutUrlLoader implements ModelLoader {
  /**
   * An integer option for the connection timeout in milliseconds, defaulting to 2500.
   */
  public static final OptionKey TIMEOUT =
      OptionKey.of(
          2500,
          "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");

  public final ModelCacheHolder modelCache;

  public TimeoutUrlLoader(ModelCacheHolder modelCache) {
    this.modelCache = modelCache;
  }

  public final AppLoadData buildLoadData(
          Object model, int width, int height, Options options) {
    GlideUrlModel url = (GlideUrlModel) model;
    if (modelCache != null) {
      PoolableObject lookupKey = PoolableObject.obtain(url, 0, 0);
      // The lookup key goes back to the pool right after the get. A new key is therefore obtained
      // for the put, because the pooled one may be reused elsewhere.
      Object cachedValue = modelCache.cache.get(lookupKey);
      // hand the lookup key back to the shared pool
      ArrayDeque pool = PoolableObject.POOL;
      synchronized (pool) {
        pool.offer(lookupKey);
      }
      GlideUrlModel cached = (GlideUrlModel) cachedValue;
      if (cached == null) {
        modelCache.cache.put(PoolableObject.obtain(url, 0, 0), url);
      } else {
        // A cached equal model replaces the incoming one, so repeated URLs share one instance.
        url = cached;
      }
    }

    // Uses the option value, or 2500 ms when the option is unset.
    int timeout = (Integer) options.getOptionValue(TIMEOUT);
    return new AppLoadData(url, new com.bumptech.glide.load.data.c(url, timeout));
  }

  @Override
  public final boolean handles(Object model) {
    GlideUrlModel url = (GlideUrlModel) model;
    // Every model is accepted, and the cast fails for models that are not GlideUrlModel.
    return true;
  }
}
