/*
 * Deprecated BaseLogger subclass whose two constructors pass the tag, and optionally needLog,
 * straight to BaseLogger.
 */
package com.garnelin.logger;

/**
 * 简单日志记录器 - 已废弃
 *
 * @see BaseLogger
 * @see com.garnelin.logger.utils.Logger
 */
@Deprecated
public class SimpleLogger extends BaseLogger {

    public SimpleLogger(String tag) {
        super(tag);
    }

    public SimpleLogger(String tag, boolean needLog) {
        super(tag, needLog);
    }
}
