package com.garnelin.web;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.garnelin.ui.message.BaseMessageEvent;
import com.garnelin.ui.message.MessageManager;

/**
 * 說明 : Base 網頁通訊設定
 */
public class BaseJavaScripts {

    /**
     * Context
     */
    protected Context mContext;
    private final Handler mainHandler;

    /**
     * 說明 : 建構子
     *
     * @param context Context
     */
    public BaseJavaScripts(Context context) {
        mContext = context;
        // Bound to the main looper, so work posted from other threads, such as the JavaScript
        // bridge, runs on the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 說明 : 發送訊息
     * @param event BaseMessageEvent
     */
    public void postMessage(BaseMessageEvent event) {
        MessageManager.getInstance().postMessage(event);
    }

    /**
     * 說明 : 執行主執行緒通訊
     * @param runnable Runnable
     */
    public void runOnUiThread(Runnable runnable) {
        // Only queues the runnable and returns immediately, so it runs later, not before the
        // caller continues.
        mainHandler.post(runnable);
    }
}
