/*
 * Deprecated logging gate whose calls reach Logger only while a static flag is on. The error
 * overloads forward the Exception itself or only the Error's message. Both log and debug go to
 * Logger.debug.
 */
package com.zennerel.extension.common.utils.base;

import com.zennerel.sdk.utils.Logger;

@Deprecated
public class BaseLogger {
    /**
     * One flag shared by every caller in the process. It starts false, so all output is dropped
     * until setPrinterLog(true) is called.
     */
    private static boolean isPrinterLog = false;

    public static void setPrinterLog(boolean isPrinterLog) {
        BaseLogger.isPrinterLog = isPrinterLog;
    }

    public static boolean isPrinterLog() {
        return isPrinterLog;
    }

    /**
     * 输出 错误日志
     */
    public static void error(String tag, String msg, Exception e) {
        if (isPrinterLog) {
            Logger.error(e);
        }
    }

    /**
     * 输出 警告日志
     */
    public static void warn(String tag, String msg, String info) {
        if (isPrinterLog) {
            Logger.warn(info);
        }
    }

    public static void error(String tag, String msg, Error error) {
        if (isPrinterLog) {
            // Only the message text is logged here, so the stack trace of the Error is lost.
            Logger.error(error.getMessage());
        }
    }

    public static void log(String tag, String msg, String info) {
        if (isPrinterLog) {
            Logger.debug(info);
        }
    }

    public static void debug(String tag, String msg, String info) {
        if (isPrinterLog) {
            Logger.debug(info);
        }
    }

}
