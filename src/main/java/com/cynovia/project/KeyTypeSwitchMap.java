package com.cynovia.project;

// Maps ResultStatus ordinals to switch case labels.
public abstract class KeyTypeSwitchMap {
    /**
     * Index is a ResultStatus ordinal; entries left at 0 match no case label.
     */
    public static final int[] SWITCH_MAP = new int[ResultStatus.values().length];

    static {
        try {
            SWITCH_MAP[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[3] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[0] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
