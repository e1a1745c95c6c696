package com.evbemex.aoe.ui.view.photoView.log;

/**
 * 日志管理：PhotoView 使用的日志实例
 */
public final class LogManager {

    private static Logger logger = new LoggerDefault();

    private LogManager() {
    }

    public static Logger getLogger() {
        return logger;
    }
}
