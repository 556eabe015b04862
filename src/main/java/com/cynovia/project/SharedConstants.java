/*
 * Holds one shared SdkCallbackHandler, created when the class loads.
 */
package com.cynovia.project;

public abstract class SharedConstants {

    public static final SdkCallbackHandler instance = new SdkCallbackHandler();

}
