package com.cynovia.project;

/**
 * What ShellUtils.newHashMap is handed; it only makes a new map.
 */
public interface MapProvider {
}
