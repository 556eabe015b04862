/*
 * Wraps a MessageDigest so it can be kept in a Glide FactoryPools pool; each instance creates its
 * own StateVerifier, which the pool reads through getVerifier.
 */
package com.cynovia.project;

import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.pool.StateVerifier;

import java.security.MessageDigest;

public final class MessageDigestPoolable implements FactoryPools.Poolable {
    public final MessageDigest messageDigest;
    public final StateVerifier stateVerifier = StateVerifier.newInstance();

    public MessageDigestPoolable(MessageDigest messageDigest) {
        this.messageDigest = messageDigest;
    }

    @Override
    public final StateVerifier getVerifier() {
        return this.stateVerifier;
    }
}
