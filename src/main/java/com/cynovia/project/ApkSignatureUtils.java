/*
 * Static helpers for reading the APK Signing Block of a ZIP-format file. findApkSigningBlock scans
 * back from the end of the file for the End of Central Directory record and follows its central
 * directory offset to the block footer. It checks the magic and both size fields, then reads the
 * whole block into a little-endian buffer. parseSigningBlockEntries splits a buffer with that
 * layout (8-byte size header, entries, 24-byte footer) into id-to-value slices. Two unrelated
 * helpers test whether a class is primitive, String or a wrapper, and derive an IV-sized byte
 * array for a Cipher from a key string.
 */
package com.cynovia.project;

import android.text.TextUtils;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.security.SecureRandom;
import java.util.LinkedHashMap;

import javax.crypto.Cipher;

public abstract class ApkSignatureUtils {
    public static final PostingExecutor zeroScheme = new PostingExecutor(0);
    public static float density = 0;
    public static final PostingExecutor oneScheme = new PostingExecutor(1);

    /**
     * Returns the block's entries as id-to-value buffers in the order they appear; malformed
     * lengths raise ApkSigningException, and bad buffer setup raises IllegalArgumentException.
     */
    public static LinkedHashMap parseSigningBlockEntries(ByteBuffer signingBlock) throws ApkSigningException {
        if (signingBlock.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException("ByteBuffer byte order must be little endian");
        } else {
            // Despite its name, this is the end offset of the entry region: capacity minus the
            // 24-byte footer. With capacity 100, entries span bytes 8 to 76. A value below 8 means
            // the block is shorter than 32 bytes.
            int entryCount = signingBlock.capacity() - 24;
            if (entryCount < 8) {
                throw new IllegalArgumentException("end < start: " + entryCount + " < " + 8);
            } else {
                int capacity = signingBlock.capacity();
                if (entryCount > signingBlock.capacity()) {
                    throw new IllegalArgumentException("end > capacity: " + entryCount + " > " + capacity);
                } else {
                    // The caller's limit and position are saved, and the finally block restores
                    // them, so the input buffer is left as found even if slicing throws.
                    int originalLimit = signingBlock.limit();
                    int originalPosition = signingBlock.position();

                    ByteBuffer entries;
                    try {
                        ((Buffer)signingBlock).position(0);
                        ((Buffer)signingBlock).limit(entryCount);
                        ((Buffer)signingBlock).position(8);
                        // The slice shares content with the block and starts at its own position
                        // 0, covering only the entry region.
                        entries = signingBlock.slice();
                        entries.order(signingBlock.order());
                    } finally {
                        ((Buffer)signingBlock).position(0);
                        ((Buffer)signingBlock).limit(originalLimit);
                        ((Buffer)signingBlock).position(originalPosition);
                    }

                    LinkedHashMap result = new LinkedHashMap();
                    int entryOrder = 0;

                    // Each entry is an 8-byte length followed by a 4-byte id and length minus 4
                    // bytes of value.
                    while(entries.hasRemaining()) {
                        ++entryOrder;
                        if (entries.remaining() < 8) {
                            throw new ApkSigningException("Insufficient data to read size of APK Signing Block entry #" + entryOrder);
                        }

                        long entrySize = entries.getLong();
                        // The length must at least cover the id and must fit in an int; anything
                        // else is reported with its raw value.
                        if (entrySize >= 4L && entrySize <= 2147483647L) {
                            // The next entry's position is fixed before the id is read. With
                            // length 12 read at position p, the id takes p to p+4, the value takes
                            // 8 bytes, and the next entry starts at p+12.
                            int nextEntryPos = entries.position() + (int)entrySize;
                            if ((int)entrySize > entries.remaining()) {
                                throw new ApkSigningException("APK Signing Block entry #" + entryOrder + " size out of range: " + (int)entrySize + ", available: " + entries.remaining());
                            }

                            Integer id = entries.getInt();
                            int valueSize = (int)entrySize - 4;
                            if (valueSize < 0) {
                                throw new IllegalArgumentException("size: " + valueSize);
                            }
                            // The limit is narrowed to the value's end only long enough to slice
                            // it; the finally block widens it again so the loop can continue.
                            int entriesLimit = entries.limit();
                            int entriesPosition = entries.position();
                            int valueEnd = valueSize + entriesPosition;
                            if (valueEnd < entriesPosition || valueEnd > entriesLimit) {
                                throw new BufferUnderflowException();
                            }
                            ((Buffer)entries).limit(valueEnd);
                            ByteBuffer entry;
                            try {
                                entry = entries.slice();
                                entry.order(entries.order());
                                ((Buffer)entries).position(valueEnd);
                            } finally {
                                ((Buffer)entries).limit(entriesLimit);
                            }
                            // A repeated id replaces the earlier value, while LinkedHashMap keeps
                            // that id's first position in iteration order.
                            result.put(id, entry);
                            ((Buffer)entries).position(nextEntryPos);
                        } else {
                            throw new ApkSigningException("APK Signing Block entry #" + entryOrder + " size out of range: " + entrySize);
                        }
                    }

                    return result;
                }
            }
        }
    }

    /**
     * True for primitive classes (void.class included), String, the eight wrapper classes and
     * Void; false for everything else.
     */
    public static boolean isPrimitiveOrBoxed(Class cls) {
        if (cls.isPrimitive()) {
            return true;
        } else if (cls.equals(String.class)) {
            return true;
        } else if (cls.equals(Integer.class)) {
            return true;
        } else if (cls.equals(Long.class)) {
            return true;
        } else if (cls.equals(Double.class)) {
            return true;
        } else if (cls.equals(Float.class)) {
            return true;
        } else if (cls.equals(Boolean.class)) {
            return true;
        } else if (cls.equals(Short.class)) {
            return true;
        } else if (cls.equals(Character.class)) {
            return true;
        } else if (cls.equals(Byte.class)) {
            return true;
        } else {
            return cls.equals(Void.class);
        }
    }

    /**
     * Returns getBlockSize() bytes, or an empty array when the block size is 0. The random bytes
     * drawn into ivSpec are overwritten by the key-derived second half of buffer.
     */
    public static byte[] generateIv(Cipher cipher, String key) {
        SecureRandom random = new SecureRandom();
        int size = cipher.getBlockSize();
        if (TextUtils.isEmpty(key)) {
            // A null or empty key becomes the decimal text of a random double, so the modulo by
            // key.length() below never divides by zero.
            key = String.valueOf(random.nextDouble());
        }
        byte[] buffer = new byte[size * 2];
        byte[] ivSpec = new byte[size];
        random.nextBytes(ivSpec);

        for (int i = 0; i < buffer.length; ++i) {
            // Each byte is the key's code point at i modulo the key length, masked to 7 bits. From
            // index size on, it is ANDed with buffer[0]. With key "ab" and block size 16,
            // buffer[16] is 0x61 & 0x61 = 0x61 and buffer[17] is 0x62 & 0x61 = 0x60.
            byte keyByte = buffer[i] = (byte) (key.codePointAt(i % key.length()) & 0x7f);
            if (i >= ivSpec.length) {
                buffer[i] = (byte) (buffer[0] & keyByte);
            }
        }

        // the second half of the buffer replaces the random bytes
        System.arraycopy(buffer, ivSpec.length, ivSpec, 0, ivSpec.length);
        return ivSpec;
    }

    /**
     * Leaves the channel position wherever the last read ended. Every format mismatch is raised as
     * ApkSigningException, and a missing EOCD record is raised as IOException.
     */
    public static ApkSigningBlock findApkSigningBlock(FileChannel apk) throws ApkSigningException, IOException {
        long eocdFileSize = apk.size();
        if (eocdFileSize < 22L) {
            throw new IOException("APK too small for ZIP End of Central Directory (EOCD) record");
        } else {
            // The EOCD record is 22 bytes long, so the first candidate assumes no ZIP comment.
            // Each pass assumes a comment one byte longer, up to 65535 bytes or the start of the
            // file.
            long eocdOffset = eocdFileSize - 22L;
            long minOffsetToStopSearching = Math.min(eocdOffset, 65535L);
            int eocdOffset_coverage = 0;

            long zipEntriesOffset;
            while(true) {
                // Thrown once every candidate position up to the limit has failed.
                if ((long)eocdOffset_coverage > minOffsetToStopSearching) {
                    throw new IOException("ZIP End of Central Directory (EOCD) record not found");
                }

                long eocdStartPos = eocdOffset - (long)eocdOffset_coverage;
                ByteBuffer recordSignatureMaybeBuffer = ByteBuffer.allocate(4);
                apk.position(eocdStartPos);
                apk.read(recordSignatureMaybeBuffer);
                recordSignatureMaybeBuffer.order(ByteOrder.LITTLE_ENDIAN);
                // EOCD record signature
                if (recordSignatureMaybeBuffer.getInt(0) == 101010256) {
                    ByteBuffer commentLengthMaybeBuffer = ByteBuffer.allocate(2);
                    apk.position(eocdStartPos + 20L);
                    apk.read(commentLengthMaybeBuffer);
                    commentLengthMaybeBuffer.order(ByteOrder.LITTLE_ENDIAN);
                    short commentLength = commentLengthMaybeBuffer.getShort(0);
                    // A candidate is accepted only if its recorded comment length equals the bytes
                    // actually following the record, which rejects signature bytes that occur
                    // inside a comment.
                    if (commentLength == eocdOffset_coverage) {
                        ByteBuffer zipEntriesOffsetBuffer = ByteBuffer.allocate(4);
                        zipEntriesOffsetBuffer.order(ByteOrder.LITTLE_ENDIAN);
                        // The central directory offset field sits 16 bytes into the record, 6
                        // bytes before the comment. For a 1000-byte file with no comment, the
                        // record is at 978 and the field at 994.
                        apk.position(apk.size() - (long)commentLength - 6L);
                        apk.read(zipEntriesOffsetBuffer);
                        zipEntriesOffset = (long)zipEntriesOffsetBuffer.getInt(0);
                        if (zipEntriesOffset < 0L) {
                            apk.read(zipEntriesOffsetBuffer);
                            byte[] buffer = new byte[8];

                            for(int i = 4; i < buffer.length; ++i) {
                                buffer[i] = zipEntriesOffsetBuffer.get(8 - i - 1);
                            }

                            zipEntriesOffset = ByteBuffer.wrap(buffer).getLong();
                        }
                        break;
                    }
                }

                ++eocdOffset_coverage;
            }

            // At least 32 bytes must precede the central directory: the 24-byte footer plus the
            // block's leading 8-byte size field.
            if (zipEntriesOffset >= 32L) {
                // The footer sits directly before the central directory: an 8-byte size, then 16
                // bytes of magic.
                apk.position(zipEntriesOffset - 24L);
                ByteBuffer apkSigningBlockFooter = ByteBuffer.allocate(24);
                apk.read(apkSigningBlockFooter);
                apkSigningBlockFooter.order(ByteOrder.LITTLE_ENDIAN);
                // APK Signing Block magic in the footer
                if (apkSigningBlockFooter.getLong(8) != 2334950737559900225L || apkSigningBlockFooter.getLong(16) != 3617552046287187010L) {
                    throw new ApkSigningException("No APK Signing Block before ZIP Central Directory");
                } else {
                    long blockSize = apkSigningBlockFooter.getLong(0);
                    // The size counts everything except the leading 8-byte size field. The lower
                    // bound requires at least a footer. The upper bound keeps blockSize + 8 within
                    // Integer.MAX_VALUE for the int cast.
                    if (blockSize >= (long)apkSigningBlockFooter.capacity() && blockSize <= 2147483639L) {
                        // For a blockSize of 4096, 4104 bytes are read, starting 4104 bytes before
                        // the central directory.
                        int blockTotalSize = (int)(blockSize + 8L);

                        long blockOffset = zipEntriesOffset - (long)blockTotalSize;
                        if (blockOffset < 0L) {
                            throw new ApkSigningException(ParamFormatter.concat("APK Signing Block offset out of range: ", blockOffset));
                        }
                        apk.position(blockOffset);
                        ByteBuffer apkSigningBlock = ByteBuffer.allocate(blockTotalSize);
                        apk.read(apkSigningBlock);
                        apkSigningBlock.order(ByteOrder.LITTLE_ENDIAN);
                        long blockSizeFieldValue2 = apkSigningBlock.getLong(0);
                        // The header copy of the size must equal the footer copy, or the block is
                        // rejected.
                        if (blockSizeFieldValue2 != blockSize) {
                            throw new ApkSigningException("APK Signing Block sizes in header and footer do not match: " + blockSizeFieldValue2 + " vs " + blockSize);
                        } else {
                            return new ApkSigningBlock(apkSigningBlock, blockOffset);
                        }
                    } else {
                        throw new ApkSigningException(ParamFormatter.concat("APK Signing Block size out of range: ", blockSize));
                    }
                }
            } else {
                throw new ApkSigningException(ParamFormatter.concat("APK too small for APK Signing Block. ZIP Central Directory offset: ", zipEntriesOffset));
            }
        }
    }

}
