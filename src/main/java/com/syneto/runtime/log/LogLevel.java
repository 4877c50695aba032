/*
 * Defines a fixed set of log levels as shared constants, each with a name and a rank from 0 for
 * TRACE to 5 for FATAL, so levels compare through getLevel.
 */
package com.syneto.runtime.log;

/**
 * The six shared levels; getLevel rises from TRACE to FATAL.
 */
public class LogLevel {
    public static final LogLevel TRACE = new LogLevel("TRACE", 0);
    public static final LogLevel DEBUG = new LogLevel("DEBUG", 1);
    public static final LogLevel INFO = new LogLevel("INFO", 2);
    public static final LogLevel WARN = new LogLevel("WARN", 3);
    public static final LogLevel ERROR = new LogLevel("ERROR", 4);
    public static final LogLevel FATAL = new LogLevel("FATAL", 5);

    private final String name;
    private final int level;

    /**
     * Private, so these six constants are the only instances.
     */
    private LogLevel(String name, int level) {
        this.name = name;
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }
}
