package com.cynovia.project;

/**
 * Marker interface for the adapters used by the array pools.
 */
public interface ArrayAdapter {
}
