/*
 * Wraps a ShellCode and an optional payload in the UI library's message event; the one-argument
 * form carries no data.
 */
package com.cynovia.base.models.event;

import com.garnelin.ui.message.BaseMessageEvent;

/**
 * 壳的消息事件类
 */
public class ShellEvent extends BaseMessageEvent {

    public ShellEvent(ShellCode eventCode) {
        super(eventCode);
    }

    public ShellEvent(ShellCode eventCode, Object data) {
        super(eventCode, data);
    }
}
