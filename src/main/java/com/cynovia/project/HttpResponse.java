/*
 * Holds the outcome of an HTTP call in one of two shapes: the first constructor sets headers and
 * body and leaves the status at 0 and the error null, and the second sets an exception and a
 * status code and leaves headers and body null.
 */
package com.cynovia.project;

import java.util.HashMap;
import java.util.Map;

public final class HttpResponse {
    public Exception error;
    public Map headers;
    public int statusCode;
    public byte[] body;

    public HttpResponse(HashMap headers, byte[] body) {
        statusCode = 0;

        this.headers = headers;
        this.body = body;
    }

    public HttpResponse(Exception e, int statusCode) {
        this.statusCode = 0;

        this.statusCode = statusCode;
        this.error = e;
    }

}
