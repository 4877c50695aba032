/*
 * Per-class logging front end: for each level, the String method checks the configured threshold,
 * formats the text through the shared setting's formatter and hands the result to the setting's
 * writer. The Throwable overloads split a stack trace into lines and pass each line to the String
 * method of the same level. The Object overloads log toString(), or the word null for a null
 * object. The writer, formatter and level are read from the LogSetting on every call, so a change
 * made to it takes effect at once for every Log that shares it.
 */
package com.syneto.runtime.log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

public class Log {
    private final Class loggerClass;
    private final LogSetting setting;

    public Log(Class clazz, LogSetting settings) {
        this.loggerClass = clazz;
        this.setting = settings;
    }

    /**
     * All six String-taking level methods follow these same steps: threshold check, formatting
     * with this logger's class, then a write tagged with the level.
     */
    public void trace(String text) {
        if (!isTraceEnabled()) {
            return;
        }
        LogLevel level = LogLevel.TRACE;
        String message = formatMessage(level, text);
        setting.getWriter().write(level, message);
    }

    /**
     * Each stack-trace line becomes its own formatted entry with its own time and prefix. The
     * trace is rendered even when the level is disabled, because the check happens per line. A
     * null error throws NullPointerException.
     */
    public void trace(Throwable error) {
        String[] lines = stackTraceLines(error);
        for (int i = 0; i < lines.length; i++) {
            trace(lines[i]);
        }
    }

    /**
     * A null object is logged as the text null instead of throwing.
     */
    public void trace(Object object) {
        trace(object != null ? object.toString() : "null");
    }

    public void debug(String text) {
        if (!isDebugEnabled()) {
            return;
        }
        LogLevel level = LogLevel.DEBUG;
        String message = formatMessage(level, text);
        setting.getWriter().write(level, message);
    }

    public void debug(Throwable error) {
        String[] lines = stackTraceLines(error);
        for (int i = 0; i < lines.length; i++) {
            debug(lines[i]);
        }
    }

    public void debug(Object object) {
        debug(object != null ? object.toString() : "null");
    }

    public void info(String text) {
        if (!isInfoEnabled()) {
            return;
        }
        LogLevel level = LogLevel.INFO;
        String message = formatMessage(level, text);
        setting.getWriter().write(level, message);
    }

    public void info(Throwable error) {
        String[] lines = stackTraceLines(error);
        for (int i = 0; i < lines.length; i++) {
            info(lines[i]);
        }
    }

    public void info(Object object) {
        info(object != null ? object.toString() : "null");
    }

    public void warn(String text) {
        if (!isWarnEnabled()) {
            return;
        }
        LogLevel level = LogLevel.WARN;
        String message = formatMessage(level, text);
        setting.getWriter().write(level, message);
    }

    public void warn(Throwable error) {
        String[] lines = stackTraceLines(error);
        for (int i = 0; i < lines.length; i++) {
            warn(lines[i]);
        }
    }

    public void warn(Object object) {
        warn(object != null ? object.toString() : "null");
    }

    public void error(String text) {
        if (!isErrorEnabled()) {
            return;
        }
        LogLevel level = LogLevel.ERROR;
        String message = formatMessage(level, text);
        setting.getWriter().write(level, message);
    }

    public void error(Throwable error) {
        String[] lines = stackTraceLines(error);
        for (int i = 0; i < lines.length; i++) {
            error(lines[i]);
        }
    }

    public void error(Object object) {
        error(object != null ? object.toString() : "null");
    }

    public void fatal(String text) {
        if (!isFatalEnabled()) {
            return;
        }
        LogLevel level = LogLevel.FATAL;
        String message = formatMessage(level, text);
        setting.getWriter().write(level, message);
    }

    public void fatal(Throwable error) {
        String[] lines = stackTraceLines(error);
        for (int i = 0; i < lines.length; i++) {
            fatal(lines[i]);
        }
    }

    public void fatal(Object object) {
        fatal(object != null ? object.toString() : "null");
    }

    /**
     * The formatter receives the class given at construction, not the runtime class of the caller.
     */
    private String formatMessage(LogLevel level, String message) {
        return setting.getFormatter().format(level, loggerClass, message);
    }

    public boolean isTraceEnabled() {
        return isLevelEnabled(LogLevel.TRACE.getLevel());
    }

    public boolean isDebugEnabled() {
        return isLevelEnabled(LogLevel.DEBUG.getLevel());
    }

    public boolean isInfoEnabled() {
        return isLevelEnabled(LogLevel.INFO.getLevel());
    }

    public boolean isWarnEnabled() {
        return isLevelEnabled(LogLevel.WARN.getLevel());
    }

    public boolean isErrorEnabled() {
        return isLevelEnabled(LogLevel.ERROR.getLevel());
    }

    public boolean isFatalEnabled() {
        return isLevelEnabled(LogLevel.FATAL.getLevel());
    }

    /**
     * A level is enabled when its number is at least the configured level's number. For example,
     * if the configured number is 2, levels numbered 2 and above are written and lower ones are
     * dropped.
     */
    private boolean isLevelEnabled(int level) {
        return setting.getLevel().getLevel() <= level;
    }

    /**
     * Renders the whole trace, with causes as printStackTrace prints them, into memory and splits
     * it at line breaks.
     */
    private String[] stackTraceLines(Throwable t) {
        StringWriter text = new StringWriter();
        t.printStackTrace(new PrintWriter(text));
        BufferedReader reader = new BufferedReader(new StringReader(text.getBuffer().toString()));
        List list = new ArrayList();
        String line = null;
        // readLine is declared to throw IOException, but the in-memory reader is never closed
        // here, so the catch exists only for the checked exception.
        try {
            while ((line = reader.readLine()) != null) {
                list.add(line);
            }
        } catch (IOException e) {
            // NOP
        }
        return (String[])list.toArray(new String[list.size()]);
    }
}
