/*
 * Turns a Glide Key into a hex string of the digest of its disk-cache bytes. Results are cached in
 * a SizeLimitedCache, and MessageDigest holders are borrowed from a pool.
 */
package com.cynovia.project;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.Key;

/**
 * 安全密钥生成器 - 缓存键生成
 */
public final class SafeKeyGenerator {
    public final SizeLimitedCache keyCache = new SizeLimitedCache(1000L);
    public final ObjectPool digestPool = PoolFactory.create(10, new BitmapCache(6, this));
    
    public final String getSafeKey(Key key) {
        String safeKey;
        synchronized (keyCache) {
            safeKey = (String) keyCache.get(key);
        }
        // The lock is released between lookup and store, so two threads may both compute the same
        // key; both get the same string. The store also runs on a cache hit.
        if (safeKey == null) {
            safeKey = computeKeyHash(key);
        }
        
        synchronized (keyCache) {
            keyCache.put(key, safeKey);
        }
        return safeKey;
    }
    
    public final String computeKeyHash(Key key) {
        String hexString;
        Object acquired = digestPool.acquire();
        Preconditions.checkNotNull(acquired);
        final MessageDigestPoolable digest = (MessageDigestPoolable) acquired;
        try {
            key.updateDiskCacheKey(digest.digest);
            byte[] digestBytes = digest.digest.digest();
            
            final char[] hexChars = BitmapSizer.DIGEST_CHARS;
            // DIGEST_CHARS is a shared static buffer, hence the lock. Each byte fills two slots:
            // 0xA7 takes HEX_DIGITS[10] then HEX_DIGITS[7].
            synchronized (hexChars) {
                for (int index = 0; index < digestBytes.length; index++) {
                    int byteValue = digestBytes[index] & 0xFF;
                    hexChars[index * 2] = BitmapSizer.HEX_DIGITS[byteValue >>> 4];
                    hexChars[index * 2 + 1] = BitmapSizer.HEX_DIGITS[byteValue & 0x0F];
                }
                hexString = new String(hexChars);
            }
        } finally {
            // Runs even when hashing throws, so the pool does not lose a holder.
            digestPool.release(digest);
        }
        return hexString;
    }
}
