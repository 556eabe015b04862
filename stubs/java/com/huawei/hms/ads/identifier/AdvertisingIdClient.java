/*
 * Stand-in for Huawei's advertising-id client (com.huawei.hms:ads-identifier, served only by
 * Huawei's own repository). The id comes from HMS Core on a Huawei phone; this host has no such
 * service, so the id is never available.
 */
package com.huawei.hms.ads.identifier;

import android.content.Context;

import java.io.IOException;

public class AdvertisingIdClient {

    public static boolean isAdvertisingIdAvailable(Context context) {
        return false;
    }

    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        throw new IOException("HMS Core advertising id service is not available");
    }

    public static final class Info {
        private final String id;

        public Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
