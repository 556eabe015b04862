package com.sdk.common;

/**
 * A record read from an APK and where it starts in the file: first is the record (a ByteBuffer),
 * second its offset (a Long).
 */
public class ZipEocdRecord {

    /**
     * second is boxed from a long, so cast it to Long, not Integer.
     */
    public final Object first;
    public final Object second;

    public ZipEocdRecord(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
