package com.garnelin.mobile;

/**
 * 标识符整理：去掉占位用的 0 与分隔符，剩下的才是有效内容（全 0 的 OAID、IMEI 整理后为空）
 */
public class ExtensionManager {

    /**
     * Removes every 0, not only leading ones: "A0:1B" gives "A1B". A null value throws.
     */
    public static String convert(String value) {
        return value.replaceAll("[0\\-:\\s]", "");
    }
}
