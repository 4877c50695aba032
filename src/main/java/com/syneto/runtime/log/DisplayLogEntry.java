/*
 * Package-private pair of a level and its text, kept by DisplayLogWriter so repaint can draw the
 * entry again.
 */
package com.syneto.runtime.log;

class DisplayLogEntry {
    LogLevel level;
    String text;

    public DisplayLogEntry(LogLevel level, String text) {
        this.level = level;
        this.text = text;
    }
}
