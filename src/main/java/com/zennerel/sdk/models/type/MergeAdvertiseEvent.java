/*
 * Lists four ad lifecycle events (load, show, reward and click), each carrying a string code from
 * "1" to "4" that getEventType returns.
 */
package com.zennerel.sdk.models.type;

public enum MergeAdvertiseEvent {

    /**
     * 加载广告成功
     */
    AdLoad("1"),

    /**
     * 广告展示成功
     */
    AdShow("2"),

    /**
     * 广告奖励发放
     */
    AdRewarded("3"),

    /**
     * 广告点击
     */
    AdClicked("4");

    private final String eventType;

    private MergeAdvertiseEvent(String type) {
        eventType = type;
    }

    public String getEventType() {
        return eventType;
    }
}
