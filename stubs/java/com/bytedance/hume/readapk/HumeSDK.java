/*
 * Stand-in for the Hume channel reader of an ad-attribution SDK (com.bytedance.hume, not served
 * by any registry). This build is packed by no such ad platform, so it finds no channel (null)
 * and ChannelUtils falls through to the APK's own channel.
 */
package com.bytedance.hume.readapk;

import android.content.Context;

public class HumeSDK {

    public static String getChannel(Context context) {
        return null;
    }
}
