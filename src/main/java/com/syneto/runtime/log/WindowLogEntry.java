package com.syneto.runtime.log;

class WindowLogEntry {
    private LogLevel level;
    private String text;

    public WindowLogEntry(LogLevel level, String text) {
        this.level = level;
        this.text = text;
    }

    /**
     * Static accessors take the entry as an argument instead of being instance methods.
     */
    static LogLevel getLevel(WindowLogEntry inst) {
        return inst.level;
    }

    static String getText(WindowLogEntry inst) {
        return inst.text;
    }
}
