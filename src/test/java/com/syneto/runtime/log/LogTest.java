/*
 * Tests the logging package by replacing the writer held by LogFactory with one that collects each
 * message string in a list, then checks level filtering, formatting, throwable output and the
 * console, display and window writers. Writer, formatter and level are set through static
 * LogFactory calls, so setUp installs the collecting writer before each test and tearDown puts
 * back the console writer, default formatter and INFO level so one test's settings do not reach
 * the next.
 */
package com.syneto.runtime.log;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class LogTest {
    private final List<String> written = new ArrayList<String>();
    /**
     * The tests expect this logger, created before setUp runs, to send messages to whichever
     * writer setUp installs afterwards.
     */
    private final Log log = LogFactory.getLog(LogTest.class);

    @Before
    public void setUp() {
        LogFactory.setLogWriter(new LogWriter() {
            public void write(LogLevel level, String message) {
                written.add(message);
            }

            public void repaint() {
            }
        });
    }

    @After
    public void tearDown() {
        LogFactory.setLogWriter(new ConsoleLogWriter());
        LogFactory.setLogFormatter(new DefaultLogFormatter());
        LogFactory.setLogLevel(LogLevel.INFO);
    }

    /** Whether a pixel in rows y0 to y1 has more red than the given amount and little green. */
    private static boolean hasRed(BufferedImage image, int y0, int y1) {
        for (int y = y0; y < y1; y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                Color c = new Color(image.getRGB(x, y));
                // Red above 200 with green below 100 counts as red, so white pixels (255, 255,
                // 255) do not.
                if (c.getRed() > 200 && c.getGreen() < 100) return true;
            }
        }
        return false;
    }

    @Test
    public void messagesAtOrAboveTheLevelReachTheWriterFormatted() {
        LogFactory.setLogLevel(LogLevel.WARN);
        log.info("quiet");
        log.warn("loud");
        // The cast picks the Object overload of fatal; the entry is expected to read "null".
        log.fatal((Object) null);
        // At WARN the info call is dropped, leaving the warn and fatal entries.
        assertEquals(2, written.size());
        // Expected layout: a clock time, the level padded to five characters, then the logger's
        // simple class name in brackets.
        assertTrue(written.get(0), written.get(0).matches("\\d\\d:\\d\\d:\\d\\d WARN  \\[LogTest\\] loud"));
        assertTrue(written.get(1), written.get(1).endsWith(" FATAL [LogTest] null"));

        LogFactory.setLogLevel(LogLevel.TRACE);
        LogFactory.setLogFormatter(new LogFormatter() {
            public String format(LogLevel level, Class loggerClass, String message) {
                return level.getName() + ":" + message;
            }
        });
        // TRACE lets every level through, and the custom formatter drops time and class, so this
        // third entry is "TRACE:all".
        log.trace("all");
        assertEquals("TRACE:all", written.get(2));
    }

    @Test
    public void aThrowableIsWrittenLineByLine() {
        log.error(new IllegalStateException("broken"));
        // The first entry holds the header and the exception's text; the following entries hold
        // its stack frames.
        assertTrue(written.get(0), written.get(0).endsWith("ERROR [LogTest] java.lang.IllegalStateException: broken"));
        assertTrue(written.get(1), written.get(1).contains("at com.syneto.runtime.log.LogTest."));
    }

    @Test
    public void consoleWriterPrintsTheText() {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        try {
            new ConsoleLogWriter().write(LogLevel.INFO, "hello");
        } finally {
            // Restoring System.out in finally keeps later output from being captured if the write
            // throws.
            System.setOut(out);
        }
        assertEquals("hello" + System.lineSeparator(), bytes.toString());
    }

    @Test
    public void displayWriterDrawsEachEntryAndRepaintRedrawsThem() {
        BufferedImage first = new BufferedImage(100, 60, BufferedImage.TYPE_INT_RGB);
        DisplayLogWriter writer = new DisplayLogWriter(first.createGraphics());
        writer.write(LogLevel.INFO, "MMMM");
        writer.write(LogLevel.FATAL, "MMMM");
        assertFalse(hasRed(first, 0, 22));
        // The INFO entry is expected in rows 0 to 21 with no red, and the FATAL entry in red in
        // rows 22 to 41.
        assertTrue(hasRed(first, 22, 42));

        BufferedImage second = new BufferedImage(100, 60, BufferedImage.TYPE_INT_RGB);
        writer.setGraphics2D(second.createGraphics());
        // Repaint draws the stored entries again on the new graphics, so the red line appears
        // there too.
        writer.repaint();
        assertTrue(hasRed(second, 22, 42));

        // entries written before any Graphics2D is set wait for one instead of failing repaint
        DisplayLogWriter unset = new DisplayLogWriter();
        unset.write(LogLevel.FATAL, "MMMM");
        unset.repaint();
    }

    @Test
    public void windowWriterPaintsTheNewest32Entries() {
        WindowLogWriter writer = new WindowLogWriter();
        for (int i = 0; i < 8; i++) {
            writer.write(LogLevel.FATAL, "MMMM");
        }
        for (int i = 0; i < 32; i++) {
            writer.write(LogLevel.WARN, "MMMM");
        }
        // With warnings in white, red could only come from the 8 FATAL entries, and only 32 are
        // kept, so none should show.
        writer.setWarnColor(Color.WHITE);
        BufferedImage image = new BufferedImage(100, 600, BufferedImage.TYPE_INT_RGB);
        writer.paint(image.createGraphics(), new Rectangle(0, 0, 100, 600));
        assertFalse(hasRed(image, 0, 600));
        // The bottom-right pixel is taken as the window's background, which is expected not to be
        // black.
        int background = image.getRGB(99, 599);
        assertNotEquals(Color.BLACK.getRGB(), background);
        boolean lastLine = false;
        for (int x = 0; x < 100; x++) {
            lastLine |= image.getRGB(x, 505) != background;
            // Row 505 must contain part of the last entry, while row 520 below it must be
            // background in every column.
            assertEquals(background, image.getRGB(x, 520));
        }
        assertTrue(lastLine);
    }
}
