/*
 * Holds the platform line separator, read once from system properties when the class loads.
 */
package com.garnelin.logger.models;

public class Constants {

    /** 换行分隔符，从系统属性中获取 */
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");
}
