/*
 * Holds the log tag used by this module's logger and an SDK version string.
 */
package com.garnelin.web.models;

public class Constants {
    public static final String LOG_TAG = "Web";

    public static final String SDK_VERSION = "1.1.0";
}
