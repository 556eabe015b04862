/*
 * Per-call log collector whose entries grow without limit for the buffer's lifetime.
 */
package com.cynovia.project;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 一次支付调用的日志缓冲：事件和错误按 "类别|名称|内容" 记下，键带上本次调用的标识
 */
public final class LogBuffer {
    /**
     * Random per instance, so keys from different buffers differ; e.g. buildKey("pay") gives pay_
     * followed by this id.
     */
    public final String id = UUID.randomUUID().toString();
    public final List<String> entries = new ArrayList<>();

    public String buildKey(String key) {
        return key + "_" + id;
    }

    /**
     * synchronized, so adds from different threads don't corrupt the ArrayList.
     */
    public synchronized void logEvent(String category, String message) {
        entries.add(category + "|" + message);
    }

    public synchronized void logError(String category, String event, String detail) {
        entries.add(category + "|" + event + "|" + detail);
    }

    public static String formatThrowable(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }
}
