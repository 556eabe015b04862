/*
 * Hosts the game page and pushes native events into it by running the page's global functions
 * callLogout, callPayResult, onGamePause and onGameResume. Each call passes one of the static log
 * methods as its result callback, so whatever the page function returns is only written to the
 * debug log.
 */
package com.cynovia.base.web;

import android.content.Context;
import android.util.AttributeSet;

import com.garnelin.web.BaseWebView;
import com.cynovia.base.ShellLog;
import com.cynovia.base.web.chrome.GameWebChrome;
import com.cynovia.base.web.client.GameWebClient;

public class GameWebView extends BaseWebView {

    public GameWebView(Context context) {

        super(context);
    }

    public GameWebView(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    public GameWebView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
    }

    public static void logLogoutResult(String value) {

        ShellLog.logDebug("Call Logout --> onReceiveValue : " + value);
    }

    public static void logPayResult(String value) {

        ShellLog.logDebug("Call Pay Result --> onReceiveValue : " + value);
    }

    public static void logPauseResult(String value) {

        ShellLog.logDebug("Game onPause --> onReceiveValue : " + value);
    }

    public static void logResumeResult(String value) {

        ShellLog.logDebug("Game onResume --> onReceiveValue : " + value);
    }

    public void callLogout() {

        evaluateJavascript("javascript:callLogout()", GameWebView::logLogoutResult);
    }

    /**
     * The second argument is always a quoted string: code 0 sends a fixed Chinese notice and
     * ignores message, code 1 sends the escaped message, and any other code sends "". For example,
     * code 1 with the message a"b builds javascript:callPayResult(1, "a\"b").
     */
    public void callPayResult(int code, String message) {

        StringBuilder sb = new StringBuilder();
        sb.append("javascript:callPayResult(");
        sb.append(code);
        sb.append(", \"");
        switch (code) {
            case 0:
                sb.append("订单状态未知,以服务器通知结果为准");
                break;
            // Backslashes are escaped first, because running that step after the quote step would
            // double the backslashes the quote step adds. A null message becomes the text null
            // through String.valueOf.
            case 1:
                // escape the message so it stays inside the JS string literal
                sb.append(String.valueOf(message).replace("\\", "\\\\").replace("\"", "\\\"")
                        .replace("\n", "\\n").replace("\r", "\\r"));
                break;
            default:
                break;
        }
        sb.append("\")");
        evaluateJavascript(sb.toString(), GameWebView::logPayResult);
    }

    @Override
    public void initData() {

        setWebClient(new GameWebClient(mContext));
        setWebChrome(new GameWebChrome(mContext));
    }

    public void onGamePause() {

        evaluateJavascript("javascript:onGamePause()", GameWebView::logPauseResult);
    }

    public void onGameResume() {

        evaluateJavascript("javascript:onGameResume()", GameWebView::logResumeResult);
    }

    /**
     * The base pause runs first and only then is the page told through onGamePause; onResume below
     * follows the same order.
     */
    @Override
    public void onPause() {

        super.onPause();
        onGamePause();
    }

    @Override
    public void onResume() {

        super.onResume();
        onGameResume();
    }
}
