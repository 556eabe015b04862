/*
 * Null-tolerant string checks: isBlank treats whitespace-only text as blank, and isEquals counts
 * two nulls as equal.
 */
package com.bramelio.plugin.utils;

/**
 * String checks
 */
public class StringUtils {

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean isEquals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
