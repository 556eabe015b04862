/*
 * Timer task that ends a WeChat H5 payment as timed out, unless the activity has already jumped to
 * WeChat by the time it runs.
 */
package com.cynovia.project;

import com.torvovio.core.activity.WeChatH5Activity;

/**
 * 支付页加载超时：5 秒内没有跳转到微信时，按超时结束支付
 */
public final class LoadTimeoutTask extends java.util.TimerTask {
    public final WeChatH5Activity activity;

    public LoadTimeoutTask(WeChatH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.jumpedToWeChat) {
            return;
        }
        QueryResult result = new QueryResult();
        result.status = ResultStatus.TIMEOUT;
        result.code = ResultStatus.TIMEOUT.getCode();
        result.message = ResultStatus.TIMEOUT.getMessage();
        // Timer tasks run off the UI thread, so onResult is posted to it.
        activity.runOnUiThread(() -> activity.onResult(result));
    }
}
