/*
 * Unchecked wrapper for a throwable raised outside Glide, always carrying the same fixed message.
 */
package com.cynovia.project;

public final class NonGlideException extends RuntimeException {
    private static final long serialVersionUID = -7530898992688511851L;

    public NonGlideException(Throwable cause) {
        super("Unexpected exception thrown by non-Glide code", cause);
    }
}
