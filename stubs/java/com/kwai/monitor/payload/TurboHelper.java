/*
 * Stand-in for the channel reader of an ad-attribution SDK (com.kwai.monitor, not served by any
 * registry). This build is packed by no such ad platform, so it finds no channel (null) and
 * ChannelUtils falls through to the APK's own channel.
 */
package com.kwai.monitor.payload;

import android.content.Context;

public class TurboHelper {

    public static String getChannel(Context context) {
        return null;
    }
}
