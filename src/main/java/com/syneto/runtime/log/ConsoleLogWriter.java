/*
 * Prints each formatted message to standard output, ignoring the level; repaint does nothing.
 */
package com.syneto.runtime.log;

public class ConsoleLogWriter implements LogWriter {
    public void write(LogLevel level, String text) {
        System.out.println(text);
    }

    public void repaint() {
    }
}
