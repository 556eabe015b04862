/*
 * Both constructors only pass the ChannelCode, and the optional data, on to BaseMessageEvent.
 */
package com.faw.sdk.models.event;

import com.garnelin.ui.message.BaseMessageEvent;

/**
 * 5aw Sdk 的消息事件类
 */
public class ChannelEvent extends BaseMessageEvent {

    public ChannelEvent(ChannelCode eventCode) {
        super(eventCode);
    }

    public ChannelEvent(ChannelCode eventCode, Object data) {
        super(eventCode, data);
    }
}
