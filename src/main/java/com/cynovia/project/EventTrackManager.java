/*
 * Eager singleton whose tracker is assigned from outside; isInitialized returns true only once
 * tracker is set.
 */
package com.cynovia.project;

import com.sdk.tracking.MergeEventManager;

/**
 * 埋点管理：持有埋点 Sdk 的事件管理，未初始化时不埋点
 */
public final class EventTrackManager {

    public static final EventTrackManager instance = new EventTrackManager();

    public MergeEventManager tracker;

    public boolean isInitialized() {
        return tracker != null;
    }
}
