/*
 * Holds the SDK version string and the log tag read by the orm Logger.
 */
package com.orm.green.models;

public class Constants {

    /**
     * SDK版本号
     */
    public static final String SDK_VERSION = "3.3.0";

    public static final String LOG_TAG = "Orm";
}
