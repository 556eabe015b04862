/*
 * Wraps an input stream and counts the bytes read through it, throwing IOException when the stream
 * ends before expectedLength bytes have arrived.
 */
package com.cynovia.project;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ExpectedLengthInputStream extends FilterInputStream {
    public final long expectedLength;
    public int bytesRead;

    public ExpectedLengthInputStream(InputStream stream, long expectedLength) {
        super(stream);
        this.expectedLength = expectedLength;
    }

    @Override
    public final synchronized int available() throws IOException {
        // Reports the larger of the bytes still expected and the wrapped stream's own estimate:
        // expecting 100 with 40 read and 10 buffered gives 60.
        return (int)Math.max(this.expectedLength - (long)this.bytesRead, (long)this.in.available());
    }

    @Override
    public final synchronized int read() throws IOException {
        int result = super.read();
        // A single byte counts as 1, and end of stream is passed on as -1 so the shortfall check
        // runs.
        this.onBytesRead(result >= 0 ? 1 : -1);
        return result;
    }

    @Override
    public final int read(byte[] buffer) throws IOException {
        // Goes through the three-argument read so each byte is counted once.
        return this.read(buffer, 0, buffer.length);
    }

    @Override
    public final synchronized int read(byte[] buffer, int offset, int length) throws IOException {
        int count = super.read(buffer, offset, length);
        this.onBytesRead(count);
        return count;
    }

    // Counts read bytes; on end of stream, fails if fewer bytes than expected were read
    public final void onBytesRead(int count) throws IOException {
        if (count >= 0) {
            this.bytesRead += count;
        } else if (this.expectedLength - (long)this.bytesRead > 0L) {
            // With 100 expected and 40 read, end of stream throws here; once 100 or more have been
            // read, -1 passes quietly.
            throw new IOException("Failed to read all expected data, expected: " + this.expectedLength + ", but read: " + this.bytesRead);
        }
    }
}
