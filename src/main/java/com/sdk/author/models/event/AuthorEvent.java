/*
 * Wraps an AuthorCode, with an optional data object, as a BaseMessageEvent that can be posted as a
 * message.
 */
package com.sdk.author.models.event;

import com.garnelin.ui.message.BaseMessageEvent;

/**
 * 用户授权的消息事件类
 */

public class AuthorEvent extends BaseMessageEvent {

    public AuthorEvent(AuthorCode eventCode) {
        super(eventCode);
    }

    public AuthorEvent(AuthorCode eventCode, Object dataMap) {
        super(eventCode, dataMap);
    }
}
