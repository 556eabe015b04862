/*
 * Wraps an OkHttp response body so each read of its bytes reports download progress. The outer
 * class forwards length and media type to the wrapped body, and source() returns a buffered source
 * over a ProgressSource that counts bytes as the consumer reads and calls the listener after every
 * read.
 */
package com.garnelin.request.response;

import com.garnelin.request.interfaces.IProgressListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.Okio;
import okio.Source;
import okio.Timeout;

public class ProgressResponseBody extends ResponseBody {
    private final ResponseBody responseBody;
    private final IProgressListener listener;

    public ProgressResponseBody(ResponseBody responseBody, IProgressListener listener) {
        this.responseBody = responseBody;
        this.listener = listener;
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    /**
     * Every call builds a new ProgressSource whose count starts at 0, so callers should read
     * through one returned source.
     */
    @Override
    public BufferedSource source() {
        return Okio.buffer(new ProgressSource(responseBody.source()));
    }

    private class ProgressSource implements Source {
        private final Source source;
        /**
         * Running total of bytes read so far through this source.
         */
        private long bytesRead = 0;

        ProgressSource(Source source) {
            this.source = source;
        }

        @Override
        public void close() throws IOException {
            source.close();
        }

        @Override
        public long read(Buffer sink, long byteCount) throws IOException {
            // Returns -1 at end of stream; that value is passed back unchanged so Okio sees the
            // end.
            long bytesReadCurrent = source.read(sink, byteCount);
            // End of stream adds nothing, so the total stays put. Example: with a length of 2048,
            // reads of 1024, 1024 and then -1 report 1024/2048, 2048/2048 and 2048/2048 again.
            bytesRead += bytesReadCurrent != -1 ? bytesReadCurrent : 0;

            if (listener != null) {
                // The second argument is the wrapped body's content length, which OkHttp gives as
                // -1 when the size is unknown, so the listener must handle that case.
                listener.onProgress(bytesRead, responseBody.contentLength());
            }
            return bytesReadCurrent;
        }

        @Override
        public Timeout timeout() {
            return source.timeout();
        }
    }
}
