/*
 * Holds one process-wide Logger in a static field that starts as a LoggerDefault; setLogger
 * replaces it and getLogger returns whatever is currently set.
 */
package com.lannevan.kkyl.photoview.log;

/**
 * 日志管理类
 */
public final class LogManager {

    /**
     * 日志输出类，设置这个setter可以自定义日志处理方法
     * @param logger
     */
    public static void setLogger(Logger logger) {
        LogManager.logger = logger;
    }

    /**
     *
     * @return 获取默认的日志类
     */
    public static Logger getLogger() {
        return logger;
    }

    private static Logger logger = new LoggerDefault();
}
