package com.syneto.runtime.util;

import java.awt.Rectangle;

public class RectangleUtility {

    /**
     * Shared by union and intersection results, so each call overwrites the previous result;
     * callers must copy it before the next call.
     */
    private static final Rectangle scratchRect = new Rectangle();

    // Returns the union of r1 and r2. If one argument is null, a copy of
    // the other is returned; otherwise the result is a shared scratch
    // rectangle.

    public static Rectangle union(Rectangle r1, Rectangle r2) {
	Rectangle dr;
	int x, X;
	int y, Y;

	if (r1 == null) {
	    if (r2 != null) {
		dr = r2.getBounds();
	    } else {
		dr = null;
	    }
	} else if (r2 == null) {
	    dr = r1.getBounds();
	} else {
	    // Edge sums are int here, so very large coordinates can wrap, unlike in intersection.
	    x = Math.min(r1.x, r2.x);
	    X = Math.max(r1.x + r1.width, r2.x + r2.width);
	    y = Math.min(r1.y, r2.y);
	    Y = Math.max(r1.y + r1.height, r2.y + r2.height);

	    scratchRect.x = x;
	    scratchRect.y = y;
	    scratchRect.width = X - x;
	    scratchRect.height = Y - y;

	    dr = scratchRect;
	}

	return dr;
    }

    // Returns the intersection of r1 and r2 in a shared scratch rectangle,
    // or null if either is null. Edges are computed with long arithmetic
    // so the sums cannot overflow.

    public static Rectangle intersection(Rectangle r1, Rectangle r2) {
	Rectangle dr;
	long tx1, ty1, rx1, ry1;
	long tw, th, rw, rh;
	long tx2, ty2, rx2, ry2;
	long rx, ry, rw2, rh2;

	if (r1 == null) {
	    dr = null;
	} else if (r2 == null) {
	    dr = null;
	} else {
	    tx1 = r1.x;
	    ty1 = r1.y;
	    rx1 = r2.x;
	    ry1 = r2.y;

	    tw = r1.width;
	    th = r1.height;
	    rw = r2.width;
	    rh = r2.height;
	    tx2 = tx1 + tw;
	    ty2 = ty1 + th;
	    rx2 = rx1 + rw;
	    ry2 = ry1 + rh;

	    rx = tx1 > rx1 ? tx1 : rx1;
	    ry = ty1 > ry1 ? ty1 : ry1;
	    rw2 = (tx2 < rx2 ? tx2 : rx2) - rx;
	    rh2 = (ty2 < ry2 ? ty2 : ry2) - ry;

	    // Disjoint rectangles give a negative width; it is clamped to the int minimum so the cast
	    // stays in range. For example x ranges 0..10 and 20..30 give width 10 - 20 = -10.
	    if (rw2 < Integer.MIN_VALUE) {
		rw2 = Integer.MIN_VALUE;
	    }

	    if (rh2 < Integer.MIN_VALUE) {
		rh2 = Integer.MIN_VALUE;
	    }

	    scratchRect.x = (int) rx;
	    scratchRect.y = (int) ry;
	    scratchRect.width = (int) rw2;
	    scratchRect.height = (int) rh2;

	    dr = scratchRect;
	}

	return dr;
    }

    // Returns the intersection of the rectangle (x, y, width, height) with
    // r in a shared scratch rectangle, or null if r is null.

    public static Rectangle intersectionAt(int x, int y, int width, int height,
	    Rectangle r) {
	Rectangle dr;
	long tx1, ty1, rx1, ry1;
	long tw, th, rw, rh;
	long tx2, ty2, rx2, ry2;
	long rx, ry, rw2, rh2;

	if (r == null) {
	    dr = null;
	} else {
	    tx1 = x;
	    ty1 = y;
	    rx1 = r.x;
	    ry1 = r.y;

	    tw = width;
	    th = height;
	    rw = r.width;
	    rh = r.height;
	    tx2 = tx1 + tw;
	    ty2 = ty1 + th;
	    rx2 = rx1 + rw;
	    ry2 = ry1 + rh;

	    // Same as intersection, with the first rectangle given as separate values.
	    rx = tx1 > rx1 ? tx1 : rx1;
	    ry = ty1 > ry1 ? ty1 : ry1;
	    rw2 = (tx2 < rx2 ? tx2 : rx2) - rx;
	    rh2 = (ty2 < ry2 ? ty2 : ry2) - ry;

	    if (rw2 < Integer.MIN_VALUE) {
		rw2 = Integer.MIN_VALUE;
	    }

	    if (rh2 < Integer.MIN_VALUE) {
		rh2 = Integer.MIN_VALUE;
	    }

	    scratchRect.x = (int) rx;
	    scratchRect.y = (int) ry;
	    scratchRect.width = (int) rw2;
	    scratchRect.height = (int) rh2;

	    dr = scratchRect;
	}

	return dr;
    }

}
