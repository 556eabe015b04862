/*
 * Feeds a Glide option's key bytes and its numeric value into a cache-key digest, handling the
 * value as a Long or an Integer according to the type given at construction. The value is written
 * into one reused ByteBuffer.
 */
package com.cynovia.project;

import com.bumptech.glide.load.Option;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class CacheKeyUpdaterImpl implements Option.CacheKeyUpdater {
    public final int type;
    public final ByteBuffer buffer;
    public CacheKeyUpdaterImpl(int i) {
        type = i;
        // type 1 hashes Integer values (4 bytes), any other type hashes Long values (8 bytes)
        if (i != 1) {
            buffer = ByteBuffer.allocate(8);
            return;
        }
        buffer = ByteBuffer.allocate(4);
    }

    /**
     * A null Integer adds nothing, not even the key bytes.
     */
    private void updateDigestInteger(byte[] bArr, Integer num, MessageDigest messageDigest) {
        if (num != null) {
            messageDigest.update(bArr);
            // The buffer is rewound to 0 before each put so the array holds only the current
            // value. The lock stops threads from interleaving writes to the shared buffer.
            synchronized (this.buffer) {
                ((Buffer) this.buffer).position(0);
                messageDigest.update(this.buffer.putInt(num.intValue()).array());
            }
        }
    }

    /**
     * This path has no null check and unboxes the value directly.
     */
    private void update(byte[] bArr, Long l, MessageDigest messageDigest) {
        messageDigest.update(bArr);
        synchronized (this.buffer) {
            ((Buffer) this.buffer).position(0);
            messageDigest.update(this.buffer.putLong(l.longValue()).array());
        }
    }

    @Override
    public final void update(byte[] b, Object o, MessageDigest m) {
        // Type 0 takes the Long path; every other type casts the value to Integer.
        switch (this.type) {
            case 0: {
                this.update(b, (Long) o, m);
                break;
            }
            default: {
                this.updateDigestInteger(b, (Integer) o, m);
            }
        }
    }
}
