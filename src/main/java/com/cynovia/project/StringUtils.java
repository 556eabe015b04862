/*
 * Small string helpers: an emptiness check that treats null as empty, and a hash function.
 */
package com.cynovia.project;

import java.util.regex.Pattern;

public abstract class StringUtils {
    /**
     * Matches a run of one or more tab, carriage return or newline characters.
     */
    private static final Pattern PATTERN_CLEANUP = Pattern.compile("([\t\r\n])+");

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() <= 0;
    }

    //Java官方实现的字符串hash
    public static int javaHash(String str) {
        int hash = 0;
        int length = str.length();
        if (length > 0) {
            char[] val = str.toCharArray();
            for (int i = 0; i < val.length; i++) {
                // Gives the same value as String.hashCode and wraps on int overflow; "ab" yields
                // 97*31+98 = 3105, the empty string yields 0, and null throws.
                hash = 31 * hash + val[i];
            }
        }

        return hash;
    }
}
