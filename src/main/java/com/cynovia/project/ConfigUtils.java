/*
 * Builds a ConfigInfo from the stored config text. Reads are serialized on a class-level lock.
 * Timestamp, tag, source and extra are stamped on the info, and an Adler32 pass runs over all of
 * its fields.
 */
package com.cynovia.project;

import android.content.Context;

import java.util.zip.Adler32;

public abstract class ConfigUtils
{
    
    public static final Object lock = new Object();
    public static ConfigInfo cachedInfo;
    
    public static ConfigInfo createConfigInfo(Context context) {
        // Returns null when the context is null, or when the stored text is null or empty.
        if (context == null) {
            return null;
        }
        synchronized (ConfigUtils.lock) {
            String content = ConfigStore.get(context).readConfig();
            if (StringUtils.isNullOrEmpty(content)) {
                return null;
            }
            
            // Only one trailing newline is removed, so "a\n\n" becomes "a\n".
            if (content.endsWith("\n")) {
                content = content.substring(0, content.length() - 1);
            }
            ConfigInfo info = new ConfigInfo();
            final long currentTimeMillis = System.currentTimeMillis();
            // tag and source both receive the same LogUtils value, and extra is empty.
            info.source = info.tag = LogUtils.currentValue();
            info.timestamp = currentTimeMillis;
            info.extra = "";
            info.content = content;
            computeChecksum(info);
            return info;
        }
    }
    
    
    public static void computeChecksum(final ConfigInfo info) {
        // The five fields are joined with no separator, with the timestamp written in decimal, and
        // the joined string's bytes are fed to Adler32.
        final String format = String.format("%s%s%s%s%s", info.content, info.tag, info.timestamp, info.extra, info.source);
        if (!StringUtils.isNullOrEmpty(format)) {
            final Adler32 adler32 = new Adler32();
            adler32.reset();
            adler32.update(format.getBytes());
            adler32.getValue();
        }
    }
}
