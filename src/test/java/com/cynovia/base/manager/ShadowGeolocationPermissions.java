package com.cynovia.base.manager;

import android.webkit.GeolocationPermissions;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric, this app's host, has no WebView provider behind GeolocationPermissions; the
 * framework's own class, whose methods do nothing, stands for it.
 */
@Implements(GeolocationPermissions.class)
public class ShadowGeolocationPermissions {

    @Implementation
    protected static GeolocationPermissions getInstance() {
        // Hands back the framework class, whose methods do nothing, so WebView code asking for it
        // gets an instance instead of failing.
        return new GeolocationPermissions();
    }
}
