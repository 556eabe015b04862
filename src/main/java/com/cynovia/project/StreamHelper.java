/*
 * Turns an Iterator into a Spliterator and a Spliterator into a sequential Stream.
 */
package com.cynovia.project;

import java.util.Iterator;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public abstract class StreamHelper {
    /**
     * The size is unknown and no characteristics are set, so ordering and distinctness are not
     * assumed.
     */
    public static Spliterator toSpliterator(Iterator iterator) {
        return Spliterators.spliteratorUnknownSize(iterator, 0);
    }

    /**
     * Passing false makes the stream sequential.
     */
    public static Stream toStream(Spliterator spliterator) {
        return StreamSupport.stream(spliterator, false);
    }
}
