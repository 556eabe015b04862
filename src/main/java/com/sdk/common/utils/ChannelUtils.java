/*
 * Finds the app's channel string by trying several sources in a fixed order, and caches the answer
 * in cachedChannel. readChannel returns the cache when it passes verifyChannel. Otherwise
 * loadChannelId asks HumeSDK, ChannelReaderUtil and TurboHelper, then reads an ID-value pair from
 * the installed APK's signing block, then a marked entry name inside the APK. Locally read values
 * are Base64 text that decodeChannel unpacks. When nothing works the result is DEFAULT_CHANNEL,
 * and that value is cached too, so later calls never retry.
 */
package com.sdk.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.bytedance.hume.readapk.HumeSDK;
import com.kwai.monitor.payload.TurboHelper;
import com.sdk.common.ApkParseException;
import com.sdk.common.ApkSigningBlockReader;
import com.sdk.common.ZipEocdRecord;
import com.tencent.vasdolly.helper.ChannelReaderUtil;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtils {

    public static final String DEFAULT_CHANNEL = "10000";
    public static String cachedChannel;

    private static String decodeChannel(String v2Data) {
        try {
            // A Base64 string decode rejects gives null, so this constructor throws; the catch
            // turns that into DEFAULT_CHANNEL.
            String newChannel = new String(Base64.decode(v2Data));
            String[] channelSplits = newChannel.split("_");
            if (channelSplits.length >= 2) {
                // Keeps everything past the first underscore, so "x_12_34" yields "12_34", which
                // is returned only if CheckUtils.isNumeric accepts it.
                String channel = newChannel.substring(channelSplits[0].length() + 1);
                if (CheckUtils.isNumeric(channel)) {
                    return channel;
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        // DEFAULT_CHANNEL passes verifyChannel, so a failed decode in a local reader still ends
        // the search with the default.
        return DEFAULT_CHANNEL;
    }

    /**
     * Extracts and parses the ID-value pairs located in the APK Signing Block of the provided APK
     */
    private static Map<Integer, ByteBuffer> getAllIdValue(ByteBuffer apkSigningBlock) throws ApkParseException {
        // Sizes and IDs below are read with getLong/getInt, which follow the buffer's byte order.
        if (apkSigningBlock.order() != ByteOrder.LITTLE_ENDIAN)
            throw new IllegalArgumentException("ByteBuffer byte order must be little endian");

        // the pairs sit between the 8-byte size header and the 24-byte footer
        int end = apkSigningBlock.capacity() - 24;
        // A block under 32 bytes has no room for pairs and is rejected.
        if (end < 8) {
            throw new IllegalArgumentException("end < start: " + end + " < 8");
        }
        int capacity = apkSigningBlock.capacity();
        if (end > apkSigningBlock.capacity()) {
            throw new IllegalArgumentException("end > capacity: " + end + " > " + capacity);
        }
        int originalLimit = apkSigningBlock.limit();
        int originalPosition = apkSigningBlock.position();
        ByteBuffer idValuePairs;
        // The slice covers bytes 8 to capacity-24. The finally restores the caller's position and
        // limit, so the caller's buffer ends up where it started.
        try {
            ((Buffer) apkSigningBlock).position(0);
            ((Buffer) apkSigningBlock).limit(end);
            ((Buffer) apkSigningBlock).position(8);
            idValuePairs = apkSigningBlock.slice();
            idValuePairs.order(apkSigningBlock.order());
        } finally {
            ((Buffer) apkSigningBlock).position(0);
            ((Buffer) apkSigningBlock).limit(originalLimit);
            ((Buffer) apkSigningBlock).position(originalPosition);
        }

        Map<Integer, ByteBuffer> idValues = new LinkedHashMap<>();
        int entryCount = 0;
        // Each entry is an 8-byte length, then a 4-byte ID and (length - 4) value bytes. E.g. a
        // length of 12 means an ID plus 8 value bytes, and the next entry starts 12 bytes past the
        // length field.
        while (idValuePairs.hasRemaining()) {
            entryCount++;
            if (idValuePairs.remaining() < 8) {
                throw new ApkParseException("Insufficient data to read size of APK Signing Block entry #" + entryCount);
            }
            long lenLong = idValuePairs.getLong();
            // A length below 4 cannot hold the ID, and one above Integer.MAX_VALUE cannot be a
            // buffer position.
            if (lenLong < 4 || lenLong > Integer.MAX_VALUE) {
                throw new ApkParseException("APK Signing Block entry #" + entryCount + " size out of range: " + lenLong);
            }
            int len = (int) lenLong;
            int nextEntryPos = idValuePairs.position() + len;
            if (len > idValuePairs.remaining()) {
                throw new ApkParseException("APK Signing Block entry #" + entryCount + " size out of range: " + len + ", available: " + idValuePairs.remaining());
            }
            Integer id = idValuePairs.getInt();
            int valueSize = len - 4;
            if (valueSize < 0) {
                throw new IllegalArgumentException("size: " + valueSize);
            }
            int entryLimit = idValuePairs.limit();
            int valueStart = idValuePairs.position();
            int valueEnd = valueSize + valueStart;
            if (valueEnd < valueStart || valueEnd > entryLimit) {
                throw new BufferUnderflowException();
            }
            ((Buffer) idValuePairs).limit(valueEnd);
            ByteBuffer value;
            try {
                // The value is a view over the block's bytes, bounded to this entry. The limit is
                // restored in finally so the loop can read the next entry.
                value = idValuePairs.slice();
                value.order(idValuePairs.order());
                ((Buffer) idValuePairs).position(valueEnd);
            } finally {
                ((Buffer) idValuePairs).limit(entryLimit);
            }
            // A later entry with the same ID replaces the earlier value.
            idValues.put(id, value);
            ((Buffer) idValuePairs).position(nextEntryPos);
        }
        // An empty pair area counts as a parse error rather than an empty map.
        if (idValues.isEmpty()) {
            throw new ApkParseException("not have Id-Value Pair in APK Signing Block entry #" + entryCount);
        }

        return idValues;
    }

    /**
     * APK路径
     *
     * @param context 上下文
     */
    private static String getApkPath(Context context) {
        try {
            // sourceDir is the path of the installed base APK.
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo != null) {
                return applicationInfo.sourceDir;
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return null;
    }

    /**
     * APK签名块
     *
     * @param apkFile 文件
     */
    private static ByteBuffer getApkSigningBlock(File apkFile) throws ApkParseException, IOException {
        if (apkFile != null && apkFile.exists() && apkFile.isFile()) {
            try (RandomAccessFile apk = new RandomAccessFile(apkFile, "r")) {
                ZipEocdRecord eocd = null;
                // The end-of-central-directory record gives the central directory offset.
                // ApkSigningBlockReader uses that offset to find the signing block, which sits
                // just before the central directory.
                eocd = ZipUtils.findZipEndOfCentralDirectoryRecord(apk);
                if (eocd == null) {
                    throw new ApkParseException("Not an APK file: ZIP End of Central Directory record not found");
                }
                ByteBuffer eocdBuf = (ByteBuffer) eocd.first;
                long cdStartOffset = (Long) eocd.second;
                if (ZipUtils.isZip64EndOfCentralDirectoryLocatorPresent(apk, cdStartOffset)) {
                    throw new ApkParseException("ZIP64 APK not supported");
                }
                return (ByteBuffer) ApkSigningBlockReader.findApkSigningBlock(apk,
                        ApkSigningBlockReader.getCentralDirectoryOffset(eocdBuf, cdStartOffset)).first;
            }
        }
        return null;
    }

    /**
     * 获取渠道
     *
     * @param context 上下文
     */
    private static String loadChannelId(Context context) {
        try {
            // The first value that passes verifyChannel wins; values from the local readers are
            // already decoded.
            String channelId = HumeSDK.getChannel(context);
            Logger.debug("Hume Sdk Channel : " + channelId + " , Verify : " + verifyChannel(channelId));
            if (verifyChannel(channelId)) return channelId;

            channelId = ChannelReaderUtil.getChannel(context.getApplicationContext());
            Logger.debug("Gdt Sdk Channel : " + channelId + " , Verify : " + verifyChannel(channelId));
            if (verifyChannel(channelId)) return channelId;

            channelId = TurboHelper.getChannel(context.getApplicationContext());
            Logger.debug("Ks Sdk Channel : " + channelId + " , Verify : " + verifyChannel(channelId));
            if (verifyChannel(channelId)) return channelId;

            channelId = readChannelV2(context);
            Logger.debug("Local V2 Channel : " + channelId + " , Verify : " + verifyChannel(channelId));
            if (verifyChannel(channelId)) return channelId;

            channelId = readChannelV1(context);
            Logger.debug("Local V1 Channel : " + channelId + " , Verify : " + verifyChannel(channelId));
            if (verifyChannel(channelId)) return channelId;

        } catch (Exception e) {
            // An exception from any source skips all later ones, so one failing call leads
            // straight to DEFAULT_CHANNEL.
            Logger.error("readChannel", e);
        }
        return DEFAULT_CHANNEL;
    }

    public static String readChannel(Context context) {
        Logger.debug("Read Channel Context : " + context + " , Cache Channel : " + cachedChannel);
        if (verifyChannel(cachedChannel)) {
            return cachedChannel;
        }
        // Cached even when it is the default, which then passes verifyChannel on every later call.
        cachedChannel = loadChannelId(context);
        return cachedChannel;
    }

    /**
     * 读取V1通道
     *
     * @param context 上下文
     */
    private static String readChannelV1(Context context) {
        ZipFile zipfile = null;

        try {
            ApplicationInfo appInfo = context.getApplicationInfo();
            if (appInfo != null) {
                String sourceDir = appInfo.sourceDir;
                zipfile = new ZipFile(sourceDir);
                Enumeration<?> entries = zipfile.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry entry = (ZipEntry) entries.nextElement();
                    String entryName = entry.getName();
                    // The first entry with this prefix and an underscore followed by more text
                    // decides the result. Prefixed names without that underscore are skipped.
                    if (entryName.startsWith("META-INF/@&#^%")) {
                        String[] channelSplits = entryName.split("_");
                        if (channelSplits.length >= 2) {
                            // The first part's length plus one points just past the first
                            // underscore, so the rest of the name is kept whole even if it has
                            // more underscores.
                            String encodeChannel = entryName.substring(channelSplits[0].length() + 1);
                            String channel = encodeChannel.trim();
                            channel = decodeChannel(channel);
                            return channel;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.error("readChannelV1", e);
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (Exception e) {
                    Logger.error("readChannelV1", e);
                }
            }
        }
        // Null when no entry matches or reading fails.
        return null;
    }

    /**
     * 读取V2通道
     *
     * @param context 上下文
     */
    private static String readChannelV2(Context context) {
        try {
            String apkPath = getApkPath(context);
            // A null path makes the File constructor throw NullPointerException, which the catch
            // turns into a null result.
            File apkFile = new File(apkPath);
            if (!apkFile.exists()) {
                Logger.error(apkPath + " is not exist");
                // DEFAULT_CHANNEL passes verifyChannel, so this return ends the search in
                // loadChannelId before the V1 reader is tried.
                return DEFAULT_CHANNEL;
            }
            if (!(apkFile.isFile())) {
                Logger.error(apkPath + " is not file");
                return DEFAULT_CHANNEL;
            }

            ByteBuffer apkSigningBlock = getApkSigningBlock(apkFile);  //读取APK签名块
            Map<Integer, ByteBuffer> idValues = getAllIdValue(apkSigningBlock);     //读取APK签名块内部的 ID-Value 对并解析

            // Only the value stored under this fixed pair ID is read.
            ByteBuffer channelData = idValues.get(-2045487361);

            if (channelData != null) {
                byte[] data = channelData.array();
                // The value shares the block's backing array, so only the bytes from arrayOffset +
                // position to arrayOffset + limit are copied. array() throws if there is no
                // accessible backing array, and the catch turns that into null.
                byte[] bytes = Arrays.copyOfRange(data, channelData.arrayOffset() + channelData.position(), channelData.arrayOffset() + channelData.limit());
                // An empty value falls through to the null return.
                if (bytes.length > 0) {
                    String channel = new String(bytes, "UTF-8").trim();
                    channel = decodeChannel(channel);
                    return channel;
                }
            }
        } catch (Exception e) {
            Logger.error("readChannelV2", e);
        }
        return null;
    }

    /**
     * 验证通道
     *
     * @param channel 通道
     */
    private static boolean verifyChannel(String channel) {
        // Rejects null, the empty string and the literal text "null".
        return channel != null && !channel.isEmpty() && !channel.equals("null");
    }
}
