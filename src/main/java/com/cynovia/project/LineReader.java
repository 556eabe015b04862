package com.cynovia.project;

import java.nio.charset.StandardCharsets;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Line-by-line reader with buffering
 * Reads input stream line by line
 */
public final class LineReader implements Closeable {
    public final InputStream stream;
    public final Charset charset;
    public byte[] buffer;
    public int pos;
    public int end;

    public LineReader(FileInputStream in, Charset charset) {
        // A null charset ends in NullPointerException. Only StandardCharsets.US_ASCII is accepted.
        if (charset == null)
            throw null;

        if (!charset.equals(StandardCharsets.US_ASCII))
            throw new IllegalArgumentException("Unsupported encoding");

        this.stream = in;
        this.charset = charset;
        this.buffer = new byte[8192];
    }

    /**
     * Reads the next line. A line is terminated by an LF character or CR+LF.
     * A line does not include its terminator.
     *
     * @return the line
     * @throws IOException if the reader has been closed or an I/O error occurs
     * @throws EOFException if the end of stream is reached before a line terminator
     */
    public final String readLine() throws IOException {
        // Locking on the stream serialises readLine with close. After close, buffer is null.
        synchronized (stream) {
            // Read more data if we are at the end of the buffered data.
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            } else {
                if (pos >= end) {
                    int inputStreamCount = stream.read(this.buffer, 0, buffer.length);
                    if (inputStreamCount == -1) {
                        // An empty stream, or one already fully consumed, throws EOFException
                        // rather than returning null.
                        throw new EOFException();
                    }
                    this.pos = 0;
                    this.end = inputStreamCount;
                }
            }

            // Try to find LF in the buffered data and return the line if successful.
            int lineEnd;
            for (lineEnd = pos; lineEnd != end; ++lineEnd) {
                if (buffer[lineEnd] == '\n') {
                    // A CR is dropped only if it sits right before the LF within this line. For
                    // example, "ab\r\ncd" from pos 0 returns "ab" and moves pos to 4.
                    int newLineLength = (lineEnd != (pos) && buffer[lineEnd - 1] == '\r') ? lineEnd - 1 : lineEnd;
                    String res = new String(buffer, pos, newLineLength - pos, charset.name());
                    pos = lineEnd + 1;
                    return res;
                }
            }

            // Let's anticipate up to 80 characters on top of those already read.
            CharsetByteArrayStream out = new CharsetByteArrayStream(this, end - pos + 80);

            loop:
            while (true) {
                out.write(buffer, pos, end - pos);
                // Mark unterminated line in case the read throws.
                end = -1;
                // Because pos is never below 0, end = -1 makes the next call refill, so the
                // partial line is discarded if this read throws.
                int count = stream.read(buffer, 0, buffer.length);
                if (count == -1) {
                    // Data without a final LF is discarded and EOFException is thrown.
                    throw new EOFException();
                }
                pos = 0;
                // Mark the end of the buffered data.
                end = count;
                for (int i = pos; i != end; ++i) {
                    if (buffer[i] == '\n') {
                        lineEnd = i;
                        if (lineEnd != pos) {
                            out.write(buffer, pos, lineEnd - pos);
                        }
                        pos = i + 1;
                        break loop;
                    }
                }
            }
            return out.toString();
        }
    }

    @Override
    public final void close() throws IOException {
        synchronized (stream) {
            if (buffer != null) {
                buffer = null;
                stream.close();
            }
        }
    }
}
