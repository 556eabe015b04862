package com.cynovia.project;

/** Ordinal lookup table used by a switch over an enumeration. */
public abstract class EnumSwitchMap {
    /**
     * Array length follows the size of the array returned by ShellUtils.copyValues(5).
     */
    public static final int[] ordinalMap = new int[ShellUtils.copyValues(5).length];

    static {
        // NoSuchFieldError is swallowed, so class initialisation never fails here.
        try {
            ordinalMap[0] = 1;
        } catch (NoSuchFieldError e) {}
    }
}
