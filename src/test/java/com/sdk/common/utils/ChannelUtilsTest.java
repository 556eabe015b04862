/*
 * Builds a small zip in a temporary folder, optionally inserts an APK Signing Block that holds one
 * channel pair, points the application's sourceDir at the file and calls ChannelUtils.readChannel.
 * The expected channels are the text after "pack_" in the encoded value. The cached channel is
 * cleared before each read so that every read goes back to the file.
 */
package com.sdk.common.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The install channel read from the app's own APK: the channel pair of the APK Signing Block (V2),
 * else a META-INF entry (V1), else the default "10000".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChannelUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Cleared so a channel found by an earlier read is not returned again.
        ChannelUtils.cachedChannel = null;
    }

    private static String encoded(String text) {
        // Channel values are stored Base64-encoded, both in the signing-block pair and in the
        // META-INF entry name.
        return java.util.Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    /** A zip with the given entries and, when channel isn't null, a signing block holding it. */
    private void installApk(String channel, String... entries) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (String name : entries) {
                zip.putNextEntry(new ZipEntry(name));
                // Each entry holds one byte; only the names matter here.
                zip.write(1);
                zip.closeEntry();
            }
        }
        byte[] bytes = out.toByteArray();
        if (channel != null) {
            // With no zip comment, the End of Central Directory record is the last 22 bytes.
            ByteBuffer eocd = ByteBuffer.wrap(bytes, bytes.length - 22, 22).slice().order(ByteOrder.LITTLE_ENDIAN);
            // Offset 16 in that record holds the start of the central directory, which is where
            // the signing block must go.
            int cdOffset = eocd.getInt(16);
            byte[] value = encoded(channel).getBytes(StandardCharsets.UTF_8);
            // The block's size field counts everything after itself: the pair's 8-byte length, its
            // 4-byte ID and value, the trailing 8-byte size and the 16-byte magic; for
            // "pack_2024", the 12-byte value gives 48.
            int size = 8 + 4 + value.length + 8 + 16;
            // The leading 8-byte size field is not counted in size, so 48 becomes a 56-byte
            // buffer.
            ByteBuffer block = ByteBuffer.allocate(size + 8).order(ByteOrder.LITTLE_ENDIAN);
            // The pair length, 4 + value.length, covers the ID and the value; the block ends with
            // its size repeated and the standard magic.
            block.putLong(size).putLong(4 + value.length).putInt(0x861456FF).put(value)
                    .putLong(size).put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
            ByteBuffer apk = ByteBuffer.allocate(bytes.length + block.capacity()).order(ByteOrder.LITTLE_ENDIAN);
            // Entries, then the block, then the central directory and the End of Central Directory
            // record.
            apk.put(bytes, 0, cdOffset).put(block.array()).put(bytes, cdOffset, bytes.length - cdOffset);
            // The central directory has moved by the block's length, so its stored offset is
            // patched to match.
            apk.putInt(apk.capacity() - 22 + 16, cdOffset + block.capacity());
            bytes = apk.array();
        }
        File file = folder.newFile();
        Files.write(file.toPath(), bytes);
        // readChannel finds the APK through this path.
        app.getApplicationInfo().sourceDir = file.getPath();
    }

    @Test
    public void channelFromSigningBlock() throws Exception {
        installApk("pack_2024", "classes.dex");
        assertEquals("2024", ChannelUtils.readChannel(app));
    }

    @Test
    public void channelFromMetaInfEntryOrDefault() throws Exception {
        installApk(null, "classes.dex", "META-INF/@&#^%_" + encoded("pack_3001"));
        assertEquals("3001", ChannelUtils.readChannel(app));

        ChannelUtils.cachedChannel = null;
        installApk(null, "classes.dex");
        // With neither a signing block nor a matching entry, the default is returned.
        assertEquals("10000", ChannelUtils.readChannel(app));
    }
}
