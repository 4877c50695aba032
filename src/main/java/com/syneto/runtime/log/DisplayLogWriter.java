/*
 * Draws log lines straight onto a supplied Graphics2D as they arrive, each colored by its level,
 * and keeps every entry so repaint can draw the whole history again. Lines stack downward: each is
 * drawn at startY plus the running logHeight, which then grows by lineHeight. While no Graphics2D
 * is set, entries are stored and echoed to standard output but not drawn, and the running offset
 * does not move. Geometry and colors are plain mutable fields with no locking.
 */
package com.syneto.runtime.log;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

public class DisplayLogWriter implements LogWriter {
    private static final Color BLACK = Color.black;
    private static final Color WHITE = Color.white;
    private static final Color MID_GRAY = new Color(150, 150, 150);
    private static final Color LIGHT_GRAY = new Color(200, 200, 200);
    private static final Color PALE_RED = new Color(255, 200, 200);
    private static final Color LIGHT_RED = new Color(255, 100, 100);
    private static final Color RED = Color.red;
    private static final int DEFAULT_LINE_HEIGHT = 20;

    private Color traceColor = MID_GRAY;
    private Color debugColor = LIGHT_GRAY;
    private Color infoColor = WHITE;
    private Color warnColor = PALE_RED;
    private Color errorColor = LIGHT_RED;
    private Color fatalColor = RED;
    private Graphics2D graphics2D;
    private int startX;
    private int startY;
    private int logHeight;
    private int lineHeight = DEFAULT_LINE_HEIGHT;
    private List<DisplayLogEntry> logs;

    public DisplayLogWriter() {
        this(null);
    }

    public DisplayLogWriter(Graphics2D graphics2D) {
        this.graphics2D = graphics2D;
        // startY is taken from lineHeight only once, here, so the first baseline sits one line
        // down (20 by default); a later setLineHeight does not move startY.
        this.startY = lineHeight;
        this.logs = new ArrayList<DisplayLogEntry>();
    }

    public void write(LogLevel level, String text) {
        DisplayLogEntry log = new DisplayLogEntry(level, text);
        // The entry is stored before the null check, so lines written while no Graphics2D is set
        // still appear on the next repaint.
        logs.add(log);
        if (graphics2D == null) {
            System.out.println("Failed to output the log because Graphics2D is unset");
            System.out.println(text);
            return;
        }
        drawEntry(log);
    }

    /**
     * With the defaults the first entry is drawn at y = 20 + 0 and logHeight becomes 20, so the
     * second is drawn at y = 40. startX and startY are read on each call, so changing them shifts
     * only the lines drawn afterwards.
     */
    private void drawEntry(DisplayLogEntry log) {
        graphics2D.setColor(colorFor(log.level));
        graphics2D.drawString(log.text, startX, startY + logHeight);
        logHeight += lineHeight;
    }

    /**
     * Any level other than the six named ones, including null, falls back to white.
     */
    private Color colorFor(LogLevel level) {
        if (level == LogLevel.TRACE) {
            return traceColor;
        } else if (level == LogLevel.DEBUG) {
            return debugColor;
        } else if (level == LogLevel.INFO) {
            return infoColor;
        } else if (level == LogLevel.WARN) {
            return warnColor;
        } else if (level == LogLevel.ERROR) {
            return errorColor;
        } else if (level == LogLevel.FATAL) {
            return fatalColor;
        } else {
            return WHITE;
        }
    }

    public Graphics2D getGraphics2D() {
        return graphics2D;
    }

    public void setGraphics2D(Graphics2D graphics) {
        this.graphics2D = graphics;
    }

    public int getStartX() {
        return startX;
    }

    public void setStartX(int x) {
        this.startX = x;
    }

    public int getStartY() {
        return startY;
    }

    public void setStartY(int y) {
        this.startY = y;
    }

    public int getLineHeight() {
        return lineHeight;
    }

    /**
     * Changes the spacing only for lines drawn after this call; lines already drawn keep their
     * positions until repaint.
     */
    public void setLineHeight(int height) {
        this.lineHeight = height;
    }

    /**
     * Total height used by the lines drawn since construction or the last repaint; only repaint
     * sets it back to zero.
     */
    public int getLogHeight() {
        return logHeight;
    }

    public Color getDebugColor() {
        return debugColor;
    }

    public void setDebugColor(Color debugColor) {
        this.debugColor = debugColor;
    }

    public Color getErrorColor() {
        return errorColor;
    }

    public void setErrorColor(Color errorColor) {
        this.errorColor = errorColor;
    }

    public Color getFatalColor() {
        return fatalColor;
    }

    public void setFatalColor(Color fatalColor) {
        this.fatalColor = fatalColor;
    }

    public Color getInfoColor() {
        return infoColor;
    }

    public void setInfoColor(Color infoColor) {
        this.infoColor = infoColor;
    }

    public Color getTraceColor() {
        return traceColor;
    }

    public void setTraceColor(Color traceColor) {
        this.traceColor = traceColor;
    }

    public Color getWarnColor() {
        return warnColor;
    }

    public void setWarnColor(Color warnColor) {
        this.warnColor = warnColor;
    }

    /**
     * Resets the running offset so the full history is redrawn from startY.
     */
    public void repaint() {
        // Without a Graphics2D nothing is drawn and logHeight keeps its current value.
        if (graphics2D == null) {
            return;
        }
        logHeight = 0;
        int size = logs.size();
        for (int i = 0; i < size; i++) {
            drawEntry(logs.get(i));
        }
    }
}
