/*
 * Logging hooks with empty bodies; calling them has no effect.
 */
package com.cynovia.project;

/**
 * 支付库的调试日志；编译时已去掉日志内容，只留下调用点
 */
public final class DebugLog {
    private DebugLog() {
    }

    public static void log() {
    }

    public static void trace() {
    }

    public static void flush() {
    }
}
