/*
 * Builds each log line from four parts: the current time, the level name padded to five
 * characters, the logger's simple class name in brackets, and the message. The result looks like
 * "12:34:56 LEVEL [Foo] text", with the time in 24-hour hours, minutes and seconds taken at the
 * moment format is called.
 */
package com.syneto.runtime.log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DefaultLogFormatter implements LogFormatter {
    /**
     * One SimpleDateFormat shared by every formatter instance; SimpleDateFormat is not
     * thread-safe, so it is used only while holding its lock.
     */
    private static final DateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

    public String format(LogLevel level, Class loggerClass, String message) {
        return new StringBuffer()
            .append(formatTime())
            .append(" ")
            .append(formatLevel(level))
            .append(" [")
            .append(shortClassName(loggerClass.getName()))
            .append("] ")
            .append(message)
            .toString();
    }

    /**
     * Pads with spaces up to five characters so shorter names line up; longer names are kept
     * whole, not cut.
     */
    private String formatLevel(LogLevel level) {
        final int MAX_LENGTH = 5;
        StringBuffer buffer = new StringBuffer();
        buffer.append(level.getName());
        for (int i = buffer.length(); i < MAX_LENGTH; i++) {
            buffer.append(' ');
        }
        return buffer.toString();
    }

    private String formatTime() {
        synchronized (timeFormat) {
            return timeFormat.format(new Date());
        }
    }

    /**
     * Strips the package, so a.b.Foo gives Foo. A name with no dot, or one that ends in a dot, is
     * returned unchanged, so the result is never an empty substring.
     */
    private String shortClassName(String className) {
        int point = className.lastIndexOf(".");
        if (point < 0 || className.endsWith(".")) {
            return className;
        }
        return className.substring(point + 1);
    }
}
