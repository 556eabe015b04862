package com.zennerel.sdk.models;

/**
 * SDK常量
 */
public class Constants {

    /**
     * SDK版本
     */
    public final static String SDK_VERSION = "5.3.4.2";
    /**
     * Log Tag
     */
    public static final String LOG_TAG = "Merge";
    /**
     * Merge SDK 配置文件名称
     */
    public static final String CONFIG_XML_FILE = "merge_plugin_config.xml";
    /**
     * Merge SDK 属性文件名称
     */
    public static final String PROPERTIES_FILE = "merge_developer_config.properties";
    /**
     * 本地Sharedpreferences 数据
     */
    public final static String ShareFileName = "MergeSdk";

    /**
     * Emergency SharedPreferences 文件名称
     */
    public final static String GameEmergencyShareFileName = "GameEmergency";


}
