/*
 * Turns a level, the logging class and a message into one output line.
 */
package com.syneto.runtime.log;

public interface LogFormatter {
    String format(LogLevel level, Class loggerClass, String message);
}
