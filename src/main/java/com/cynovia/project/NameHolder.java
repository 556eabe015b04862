/*
 * Mutable holder for a single name string, null until assigned.
 */
package com.cynovia.project;

public final class NameHolder {
    public String name;
}
