/*
 * Application entry class that adds nothing beyond MergeApplication's startup.
 */
package com.cynovia.project;

import com.zennerel.sdk.MergeApplication;

public class GameApplication extends MergeApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
