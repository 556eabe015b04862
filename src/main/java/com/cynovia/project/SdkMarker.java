/*
 * Empty marker interface with no methods or constants.
 */
package com.cynovia.project;

public abstract interface SdkMarker {
}
