/*
 * Holds an array together with an offset and a length; the no-argument form allocates a 256-entry
 * int array and leaves both numbers at zero.
 */
package com.cynovia.project;

public final class ByteWindow {
    public int offset;
    public final Object data;
    public int length;

    public ByteWindow() {
        this.data = new int[256];
    }

    public ByteWindow(byte[] data, int offset, int length) {
        // The byte array is stored by reference, not copied.
        this.data = data;
        this.offset = offset;
        this.length = length;
    }
}
