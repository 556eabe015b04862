package com.cynovia.project;

/**
 * Priority levels, from highest to lowest.
 */
public enum Priority {
    /**
     * Listed from highest to lowest, so a lower ordinal means a higher priority.
     */
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW
}
