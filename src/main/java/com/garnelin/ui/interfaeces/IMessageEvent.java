/*
 * Contract for pages that both post BaseMessageEvent messages and receive any posted event.
 */
package com.garnelin.ui.interfaeces;

import com.garnelin.ui.message.BaseMessageEvent;

public interface IMessageEvent {

    /**
     * 发送消息。
     */
    void postMessage(final BaseMessageEvent event);

    /**
     * 各个页面可以在该方法接收到任意的事件。
     */
    void onMessageEvent(BaseMessageEvent event);
}
