/*
 * Writes messages to the Android log under one fixed tag, at debug, info, warn or error level. A
 * flag set at construction silences every method at once.
 */
package com.garnelin.logger;

import android.util.Log;

/**
 * 日志记录器：按标签输出各级别日志，needLog 为 false 时不输出。
 */
public class BaseLogger {

    private final String tag;
    private final boolean needLog;

    public BaseLogger(String tag) {
        // Defaults needLog to true, so a logger built this way always writes.
        this(tag, true);
    }

    public BaseLogger(String tag, boolean needLog) {
        this.tag = tag;
        this.needLog = needLog;
    }

    public void debug(String message) {
        if (needLog) {
            // String.valueOf turns a null message into the text "null" rather than passing null on
            // to Log.
            Log.d(tag, String.valueOf(message));
        }
    }

    public void log(String message) {
        if (needLog) {
            Log.i(tag, String.valueOf(message));
        }
    }

    public void warn(String message) {
        if (needLog) {
            Log.w(tag, String.valueOf(message));
        }
    }

    public void error(String message) {
        if (needLog) {
            Log.e(tag, String.valueOf(message));
        }
    }

    public void error(Throwable throwable) {
        if (needLog) {
            Log.e(tag, String.valueOf(throwable), throwable);
        }
    }

    public void error(String message, Throwable throwable) {
        if (needLog) {
            Log.e(tag, String.valueOf(message), throwable);
        }
    }

    /** 记录被捕获的异常，返回其堆栈文本 */
    public String caughtException(Throwable throwable) {
        // The stack-trace text is computed before the needLog check, so it is returned even when
        // logging is off.
        String stackTrace = Log.getStackTraceString(throwable);
        if (needLog) {
            Log.e(tag, "caughtException : " + stackTrace);
        }
        return stackTrace;
    }

    /** 埋点日志 */
    public void burialPoint(String message) {
        if (needLog) {
            Log.i(tag, "burialPoint : " + message);
        }
    }
}
