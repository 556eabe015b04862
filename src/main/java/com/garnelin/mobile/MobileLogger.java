/*
 * Lazily creates one shared BaseLogger tagged "MobileDevice" on the first getLogger call, and the
 * mobile package logs through it; debug2 and error2 are static shortcuts to it.
 */
package com.garnelin.mobile;

import com.garnelin.logger.BaseLogger;

public abstract class MobileLogger {

    /** 单例日志记录器实例 */
    public static BaseLogger logger;

    /**
     * 获取单例日志记录器
     *
     * @return BaseLogger 实例
     */
    public static BaseLogger getLogger() {
        if (logger == null) {
            logger = new BaseLogger("MobileDevice");
        }
        return logger;
    }

    /** 输出调试级别日志 */
    public static void debug2(String log) {
        MobileLogger.getLogger().debug(log);
    }

    /** 输出错误日志 */
    public static void error2(Exception e) {
        MobileLogger.getLogger().error(e);
    }
}
