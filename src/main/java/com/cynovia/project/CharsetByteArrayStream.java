/*
 * Collects bytes like a ByteArrayOutputStream and turns them into a String using the charset held
 * by a LineReader, leaving off one trailing CR byte.
 */
package com.cynovia.project;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class CharsetByteArrayStream extends ByteArrayOutputStream {
    public final LineReader encoding;

    public CharsetByteArrayStream(LineReader encoding, int i) {
        super(i);
        this.encoding = encoding;
    }

    @Override
    public final String toString() {
        int i = this.count;
        // drop a trailing carriage return
        if (i > 0 && this.buf[this.count - 1] == 13) {
            i--;
        }
        try {
            // Only one byte is dropped, so the bytes a, b, CR, CR decode to "ab" followed by a
            // single CR.
            return new String(this.buf, 0, i, this.encoding.charset.name());
        } catch (UnsupportedEncodingException e) {
            // The checked encoding exception is rethrown unchecked, so toString needs no throws
            // clause.
            throw new AssertionError(e);
        }
    }
}
