/*
 * Mutable holder for the writer, formatter and threshold level, which Log reads on every call. No
 * field is checked for null. A null writer, formatter or level makes the next Log call that
 * reaches it throw NullPointerException, and a null level does so even in the enabled check.
 */
package com.syneto.runtime.log;

public class LogSetting {
    private LogWriter writer;
    private LogFormatter formatter;
    private LogLevel level;

    public LogSetting(LogWriter writer, LogFormatter formatter, LogLevel level) {
        this.writer = writer;
        this.formatter = formatter;
        this.level = level;
    }

    public LogFormatter getFormatter() {
        return formatter;
    }

    public void setFormatter(LogFormatter formatter) {
        this.formatter = formatter;
    }

    public LogWriter getWriter() {
        return writer;
    }

    public void setWriter(LogWriter writer) {
        this.writer = writer;
    }

    public LogLevel getLevel() {
        return level;
    }

    public void setLevel(LogLevel level) {
        this.level = level;
    }
}
