/*
 * Pairs a data class with the Glide Encoder used for that class; both fields are fixed at
 * construction.
 */
package com.cynovia.project;

import com.bumptech.glide.load.Encoder;

public final class EncoderEntry {
    public final Class dataClass;
    public final Encoder encoder;

    public EncoderEntry(Class cls, Encoder encoder) {
        this.dataClass = cls;
        this.encoder = encoder;
    }
}
