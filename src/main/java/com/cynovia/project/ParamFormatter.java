/*
 * Appends the long in decimal: concat("id", 42) gives "id42".
 */
package com.cynovia.project;

public final class ParamFormatter {
    public static String concat(String prefix, long value) {
        return prefix + value;
    }
}
