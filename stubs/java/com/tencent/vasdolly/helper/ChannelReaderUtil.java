/*
 * Stand-in for the VasDolly channel reader of an ad platform (com.tencent.vasdolly, not served by
 * any registry). This build is packed by no such ad platform, so it finds no channel (null) and
 * ChannelUtils falls through to the APK's own channel.
 */
package com.tencent.vasdolly.helper;

import android.content.Context;

public class ChannelReaderUtil {

    public static String getChannel(Context context) {
        // The context is ignored and null always comes back, unlike VasDolly, which reads the
        // channel written into the installed APK.
        return null;
    }
}
