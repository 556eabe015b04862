package com.cynovia.project;

import com.bumptech.glide.load.Option;

import java.security.MessageDigest;

/**
 * Updater of options that add nothing to disk cache keys.
 */
public final class EmptyCacheKeyUpdater implements Option.CacheKeyUpdater {
    /**
     * Adds nothing to the key, so loads that differ only in this option share one disk cache
     * entry.
     */
    @Override
    public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
    }
}
