/*
 * Level and text pair for WindowLogWriter that has no setters, so it cannot change after
 * construction. The fields are private and read through static accessors that take the entry, so
 * passing a null entry throws NullPointerException.
 */
package com.syneto.runtime.log;

class WindowLogEntry {
    private LogLevel level;
    private String text;

    public WindowLogEntry(LogLevel level, String text) {
        this.level = level;
        this.text = text;
    }

    static LogLevel getLevel(WindowLogEntry entry) {
        return entry.level;
    }

    static String getText(WindowLogEntry entry) {
        return entry.text;
    }
}
