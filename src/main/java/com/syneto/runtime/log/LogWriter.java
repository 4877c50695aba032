/*
 * Receives formatted messages with their level; repaint asks a writer to redraw anything it has
 * kept.
 */
package com.syneto.runtime.log;

public interface LogWriter {
    void write(LogLevel level, String message);

    void repaint();
}
