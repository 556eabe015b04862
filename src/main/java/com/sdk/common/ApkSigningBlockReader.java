package com.sdk.common;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Finds the APK Signing Block, which sits right before the ZIP Central Directory:
 * size (8) | ID-value pairs | size (8) | magic "APK Sig Block 42" (16), both sizes counting all but
 * the first size field.
 */
public class ApkSigningBlockReader {

    /**
     * These are the magic's two halves as little-endian longs, compared with footer bytes 8 to 15
     * and 16 to 23.
     */
    private static final long MAGIC_LO = 0x20676953204b5041L;
    private static final long MAGIC_HI = 0x3234206b636f6c42L;

    /** Central Directory offset from the EOCD record, which must follow the Central Directory directly. */
    public static long getCentralDirectoryOffset(ByteBuffer eocd, long eocdOffset) throws ApkParseException {
        // eocd must be little-endian and start at the record. Offset 16 holds the CD offset and
        // offset 12 the CD size, both unsigned 32-bit, hence the mask.
        long cdOffset = eocd.getInt(16) & 0xffffffffL;
        long cdSize = eocd.getInt(12) & 0xffffffffL;
        // Example: a CD at 1000 with size 200 requires the EOCD at 1200.
        if (cdOffset + cdSize != eocdOffset) {
            throw new ApkParseException("ZIP Central Directory is not immediately followed by End of Central Directory");
        }
        return cdOffset;
    }

    /** The whole block (little endian) and its offset in the file. */
    public static ZipEocdRecord findApkSigningBlock(RandomAccessFile apk, long cdOffset) throws IOException, ApkParseException {
        // 32 is the smallest possible block: an 8-byte leading size plus the 24-byte footer.
        if (cdOffset < 32) {
            throw new ApkParseException("APK too small for APK Signing Block");
        }
        ByteBuffer footer = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN);
        apk.seek(cdOffset - 24);
        apk.readFully(footer.array());
        if (footer.getLong(8) != MAGIC_LO || footer.getLong(16) != MAGIC_HI) {
            throw new ApkParseException("No APK Signing Block before ZIP Central Directory");
        }
        long size = footer.getLong(0);
        // The size covers at least the footer's 24 bytes. The upper bound keeps size + 8 within an
        // int buffer.
        if (size < 24 || size > Integer.MAX_VALUE - 8) {
            throw new ApkParseException("APK Signing Block size out of range: " + size);
        }
        // Example: with cdOffset 5000 and size 1000, the block starts at 3992 and is 1008 bytes
        // long.
        long start = cdOffset - size - 8;
        if (start < 0) {
            throw new ApkParseException("APK Signing Block offset out of range: " + start);
        }
        ByteBuffer block = ByteBuffer.allocate((int) (size + 8)).order(ByteOrder.LITTLE_ENDIAN);
        apk.seek(start);
        apk.readFully(block.array());
        // The leading size must equal the footer size.
        if (block.getLong(0) != size) {
            throw new ApkParseException("APK Signing Block sizes in header and footer do not match");
        }
        // The buffer is positioned at 0 and includes both size fields.
        return new ZipEocdRecord(block, start);
    }
}
