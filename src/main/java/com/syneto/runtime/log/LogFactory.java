/*
 * Static entry point that hands out Log instances sharing a single LogSetting, which starts with
 * console output, DefaultLogFormatter and INFO. The setters change that shared setting, so they
 * affect Logs already created as well as later ones.
 */
package com.syneto.runtime.log;

public class LogFactory {
    private static final LogWriter defaultWriter = new ConsoleLogWriter();
    private static final LogFormatter defaultFormatter = new DefaultLogFormatter();
    private static final LogLevel defaultLevel = LogLevel.INFO;
    private static final LogSetting settings = new LogSetting(defaultWriter, defaultFormatter, defaultLevel);

    /**
     * Returns a new Log on each call, but every one reads the same shared setting.
     */
    public static Log getLog(Class clazz) {
        return new Log(clazz, settings);
    }

    public static void setLogWriter(LogWriter writer) {
        settings.setWriter(writer);
    }

    public static void setLogFormatter(LogFormatter formatter) {
        settings.setFormatter(formatter);
    }

    public static void setLogLevel(LogLevel level) {
        settings.setLevel(level);
    }

    public static LogWriter getLogWriter() {
        return settings.getWriter();
    }
}
