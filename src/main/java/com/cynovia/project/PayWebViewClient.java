package com.cynovia.project;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torvovio.core.activity.WeChatH5Activity;

/**
 * 支付页的 WebViewClient：页面要打开微信（weixin://）时交给 WeChatH5Activity 跳转
 */
public final class PayWebViewClient extends WebViewClient {
    public final WeChatH5Activity activity;

    public PayWebViewClient(WeChatH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && url.startsWith("weixin://")) {
            if (activity.timeoutTimer != null) {
                // The timer is stopped before the hand-off so it can't fire afterwards.
                activity.timeoutTimer.cancel();
            }
            activity.jumpToWeChat(url);
            // true stops the WebView loading the link; every other URL, or null, returns false and
            // loads normally.
            return true;
        }
        return false;
    }
}
