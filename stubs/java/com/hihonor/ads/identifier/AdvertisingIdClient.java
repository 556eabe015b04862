/*
 * Stand-in for Honor's advertising-id client (com.hihonor.mcs:ads-identifier, served only by
 * Honor's own repository). The id comes from Honor's service on an Honor phone; this host has no
 * such service, so the id is never available and no Info is returned.
 */
package com.hihonor.ads.identifier;

import android.content.Context;

public class AdvertisingIdClient {

    public static boolean isAdvertisingIdAvailable(Context context) {
        return false;
    }

    public static Info getAdvertisingIdInfo(Context context) {
        return null;
    }

    public static final class Info {
        public String id;
    }
}
