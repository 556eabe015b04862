package com.cynovia.project;

import androidx.core.util.Pair;

import java.nio.ByteBuffer;

/**
 * The APK Signing Block (first) and its offset in the file (second).
 */
public final class ApkSigningBlock extends Pair<ByteBuffer, Long> {
    /**
     * The block is Pair.first and its file offset is Pair.second; the offset is a long, so offsets
     * past 2 GB fit.
     */
    public ApkSigningBlock(ByteBuffer block, long offset) {
        super(block, offset);
    }
}
