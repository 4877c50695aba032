/*
 * Keeps recent log entries in memory and draws them as a translucent overlay when paint is called
 * with a Graphics2D and a rectangle; write never draws anything. write and paint touch the entry
 * list only while holding its lock, and paint draws from a snapshot copied into a fixed array of
 * MAX_ENTRIES slots. The list may grow to twice MAX_ENTRIES before it is cut back, and paint shows
 * at most the newest MAX_ENTRIES, oldest at the top. repaint does nothing, because all drawing
 * happens in paint.
 */
package com.syneto.runtime.log;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

public class WindowLogWriter implements LogWriter {
    private static final Color BACKGROUND_COLOR = new Color(17, 34, 51);
    private static final Color WHITE = Color.white;
    private static final Color MID_GRAY = new Color(150, 150, 150);
    private static final Color LIGHT_GRAY = new Color(200, 200, 200);

    private static final Color PALE_RED = new Color(255, 200, 200);
    private static final Color LIGHT_RED = new Color(255, 100, 100);
    private static final Color RED = Color.red;
    /**
     * Source-over at 0.85 alpha, so the background and text blend slightly with whatever is
     * already drawn underneath.
     */
    private static final AlphaComposite ALPHA_COMPOSITE = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.85f);
    private static final Font FONT = new Font("monospaced", Font.PLAIN, 16);

    private Color background = BACKGROUND_COLOR;
    private Color traceColor = MID_GRAY;
    private Color debugColor = LIGHT_GRAY;
    private Color infoColor = WHITE;
    private Color warnColor = PALE_RED;
    private Color errorColor = LIGHT_RED;
    private Color fatalColor = RED;
    private AlphaComposite composite = ALPHA_COMPOSITE;

    /**
     * Caps the rows paint can show and, doubled, the length the entry list may reach before it is
     * trimmed.
     */
    private static final int MAX_ENTRIES = 32;
    private List<WindowLogEntry> entries = new ArrayList<WindowLogEntry>();
    /**
     * Reused by every paint call as the snapshot buffer; the slots after the last entry are set to
     * null so the draw loop knows where to stop.
     */
    private WindowLogEntry[] visibleEntries = new WindowLogEntry[MAX_ENTRIES];

    public void write(LogLevel level, String text) {
        WindowLogEntry log = new WindowLogEntry(level, text);
        synchronized (entries) {
            entries.add(log);
            trimEntries();
        }
    }

    /**
     * Unknown or null levels are drawn in white.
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

    public Color getBackground() {
        return background;
    }

    public void setBackground(Color background) {
        this.background = background;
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

    public AlphaComposite getComposite() {
        return composite;
    }

    public void setComposite(AlphaComposite composite) {
        this.composite = composite;
    }

    /**
     * Fills the rectangle with the background color and draws one 16-pixel row per visible entry.
     * The first baseline is 16 pixels below the top and each row starts 6 pixels in from the left.
     * The composite, clip, font and color set here stay on g after the call.
     */
    public void paint(Graphics2D g, Rectangle bounds) {
        g.setComposite(composite);
        g.setColor(background);
        // The clip hides rows that fall below the rectangle; 32 rows put the last baseline at
        // bounds.y + 512.
        g.setClip(bounds.x, bounds.y, bounds.width, bounds.height);
        g.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
        g.setFont(FONT);
        // The snapshot is taken under the lock, but drawing happens after the lock is released, so
        // write is not blocked while the text is rendered.
        copyVisibleEntries(visibleEntries);
        int y = bounds.y + 16;
        for (int i = 0; i < visibleEntries.length; i++) {
            WindowLogEntry entry = visibleEntries[i];
            // A null slot marks the end of the snapshot.
            if (entry == null) {
                break;
            }
            g.setColor(colorFor(WindowLogEntry.getLevel(entry)));
            g.drawString(WindowLogEntry.getText(entry), bounds.x + 6, y);
            y += 16;
        }
    }

    /**
     * Called from write with the lock held. Example: when the list reaches 65 entries, the oldest
     * 33 are removed and the newest 32 remain. The list then grows again to 64 before the next
     * cut.
     */
    private void trimEntries() {
        int size = entries.size();
        if (size > MAX_ENTRIES * 2) {
            // trimmed in place: the list is also the lock that write and paint share
            entries.subList(0, size - MAX_ENTRIES).clear();
        }
    }

    /**
     * Copies the newest entries, at most copyTo.length of them, to the front of copyTo in list
     * order and sets the remaining slots to null. With 40 entries and 32 slots, start is 8 and
     * entries 8 to 39 fill slots 0 to 31. With 10 entries, slots 0 to 9 are filled and slots 10 to
     * 31 are set to null.
     */
    private void copyVisibleEntries(WindowLogEntry[] copyTo) {
        if (copyTo == null) return;
        synchronized (entries) {
            int start = 0;
            int end = entries.size();
            if (entries.size() > copyTo.length) {
                start = entries.size() - copyTo.length;
            }
            for (int i = start; i < end; i++) {
                copyTo[i - start] = entries.get(i);
            }
            for (int i = end; i < copyTo.length; i++) {
                copyTo[i] = null;
            }
        }
    }

    public void repaint() {
        // NOP
    }
}
