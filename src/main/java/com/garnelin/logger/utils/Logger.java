package com.garnelin.logger.utils;

import com.garnelin.logger.BaseLogger;

/**
 * 日志工具类
 *
 * <p>提供静态方法快速输出各级别日志，内部维护单例 Logger
 * 实例，无需手动创建 Logger 对象即可使用。
 *
 * @see BaseLogger
 */
public class Logger {

    /** 单例日志记录器实例 */
    public static BaseLogger logger;

    /**
     * 私有构造函数（工具类，禁止实例化）
     */
    private Logger() {
    }

    /**
     * 加载或获取日志记录器实例
     *
     * @return BaseLogger 日志记录器实例
     */
    private static BaseLogger loadLogger() {
        // Created on first use with the tag "Logger". The field is public, so a caller can assign
        // its own BaseLogger before the first log call.
        if (logger == null) {
            logger = new BaseLogger("Logger");
        }
        return logger;
    }

    /** 输出 DEBUG 级别日志 */
    public static void debug(String message) {
        // Every static method goes through loadLogger, so none of them needs an explicit setup
        // step first.
        loadLogger().debug(message);
    }

    /** 输出普通日志 */
    public static void log(String message) {
        loadLogger().log(message);
    }

    /** 输出 WARN 级别日志 */
    public static void warn(String message) {
        loadLogger().warn(message);
    }

    /** 输出 ERROR 级别日志 */
    public static void error(String message) {
        loadLogger().error(message);
    }

    /** 记录捕获的异常 */
    public static void caughtException(Throwable throwable) {
        loadLogger().caughtException(throwable);
    }

    /** 埋点日志输出 */
    public static void burialPoint(String message) {
        loadLogger().burialPoint(message);
    }

    /** 输出异常信息 */
    public static void error(Exception e) {
        // Overload for an Exception alone. A String argument always resolves to error(String)
        // instead.
        loadLogger().error(e);
    }

    /** 输出带消息的 ERROR 日志，附带异常信息 */
    public static void error(String msg, Exception e) {
        // Logs the message together with the exception in one call.
        loadLogger().error(msg, e);
    }
}
