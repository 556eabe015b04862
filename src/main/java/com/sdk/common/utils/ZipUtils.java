/*
 * Locates ZIP End of Central Directory records in a random-access file. It also checks for a ZIP64
 * locator just before a given record offset. Offsets returned here are absolute file positions.
 */
package com.sdk.common.utils;

import com.sdk.common.ZipEocdRecord;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * ZIP End of Central Directory lookups
 */
public class ZipUtils {

    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;
    private static final int ZIP64_LOCATOR_SIGNATURE = 0x07064b50;
    private static final int ZIP64_LOCATOR_SIZE = 20;

    /** The EOCD record (little endian) and its offset, or null when the file has none. */
    public static ZipEocdRecord findZipEndOfCentralDirectoryRecord(RandomAccessFile zip) throws IOException {
        long fileSize = zip.length();
        if (fileSize < EOCD_MIN_SIZE) {
            return null;
        }
        // The record is 22 bytes plus a comment of at most 65535 bytes, so it must lie within this
        // tail.
        int tailSize = (int) Math.min(fileSize, EOCD_MIN_SIZE + 0xffff);
        ByteBuffer tail = ByteBuffer.allocate(tailSize).order(ByteOrder.LITTLE_ENDIAN);
        zip.seek(fileSize - tailSize);
        zip.readFully(tail.array());
        // The record ends the file, its comment (length at +20) included.
        for (int pos = tailSize - EOCD_MIN_SIZE; pos >= 0; pos--) {
            // A record only counts if its comment length reaches exactly to end of file. With
            // tailSize 100 and pos 70, the comment must be 8 bytes, which rejects signature bytes
            // that happen to occur inside a comment.
            if (tail.getInt(pos) == EOCD_SIGNATURE && (tail.getShort(pos + 20) & 0xffff) == tailSize - EOCD_MIN_SIZE - pos) {
                tail.position(pos);
                // The slice starts at the record and shares the tail's bytes, so offsets within
                // the record begin at 0.
                ByteBuffer eocd = tail.slice().order(ByteOrder.LITTLE_ENDIAN);
                // Converts the position within the tail back to a file offset.
                return new ZipEocdRecord(eocd, fileSize - tailSize + pos);
            }
        }
        return null;
    }

    public static boolean isZip64EndOfCentralDirectoryLocatorPresent(RandomAccessFile zip, long eocdOffset) throws IOException {
        // The ZIP64 locator is a fixed 20 bytes placed directly before the EOCD record.
        long locatorOffset = eocdOffset - ZIP64_LOCATOR_SIZE;
        if (locatorOffset < 0) {
            return false;
        }
        zip.seek(locatorOffset);
        // readInt is big-endian, so the bytes are reversed to compare against the little-endian
        // signature.
        return Integer.reverseBytes(zip.readInt()) == ZIP64_LOCATOR_SIGNATURE;
    }
}
