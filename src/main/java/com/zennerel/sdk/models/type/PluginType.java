/*
 * Holds int constants, numbered 1 to 13 without gaps, that tag each kind of channel plugin, such
 * as user, payment, advertising, push or update; the class only groups these values and has no
 * state or methods.
 */
package com.zennerel.sdk.models.type;

/**
 * <p>
 * 渠道的种类，包括用户、支付、分享、平台、广告、推送等
 */
public class PluginType {

    public static final int PLUGIN_TYPE_USER = 1;
    public static final int PLUGIN_TYPE_PAY = 2;
    public static final int PLUGIN_TYPE_SHARE = 3;
    public static final int PLUGIN_TYPE_ADVERTISE = 4;
    public static final int PLUGIN_TYPE_PUSH = 5;
    public static final int PLUGIN_TYPE_ANALYTICS = 6;
    public static final int PLUGIN_TYPE_DOWNLOAD = 7;
    public static final int PLUGIN_TYPE_OPEN_PLATFORM = 8;
    public static final int PLUGIN_TYPE_ACTIVITY_LIFECYCLE = 9;
    public static final int PLUGIN_TYPE_SWITCH_PAYMENT = 10;
    public static final int PLUGIN_TYPE_SWITCH_LOGIN = 11;
    public static final int PLUGIN_TYPE_APPLICATION = 12;
    public static final int PLUGIN_TYPE_UPDATE = 13;

}
