/*
 * Supplies do-nothing Frame objects: the three shared instances differ only in the index handed to
 * the Frame constructor, and every drawing, advancing and bounds method is empty, so a layer
 * holding one paints nothing and adds nothing to a RectangleCollector. Each one reports itself
 * locked and copies to itself.
 */
package com.syneto.runtime;

import java.awt.Graphics2D;

/**
 * @exclude
 */
public class NullFrame extends Frame {
	
	public static final Frame INSTANCE = new NullFrame(0);
	public static final Frame STOP_INSTANCE = new NullFrame(1);
	public static final Frame DISCONTINUANCE_INSTANCE = new NullFrame(2); 
	
	/**
	 * Built on NullImageRegion.INSTANCE at position 0,0 with scale 1.0 and alpha 1; only the index
	 * varies.
	 */
	public NullFrame(int index) {
		super(NullImageRegion.INSTANCE, 0, 0, 1.0, 1.0, 1f, index);
	}

	public void drawFrame(Graphics2D graphics, int parentX, int parentY,
			double parentScaleX, double parentScaleY, float parentAlpha, boolean isThumnail, RectangleCollector rc) {
	}

	/**
	 * Equality is identity only, so two NullFrames built with the same index are still unequal.
	 */
	public boolean equals(Object obj) {
		if(obj == this) return true;
		return false;
	}

	public boolean isLocked() {
		return true;
	}

	public Frame copy() {
		return this;
	}

	public void advance() {
	}

	public void collectBounds(int parentX, int parentY, double parentScaleX, double parentScaleY, RectangleCollector rc) {	
	}

	public void collectMaskBounds(int parentX, int parentY, double parentScaleX, double parentScaleY, RectangleCollector rc) {
	}

	public void collectRepaintRect(int parentX, int parentY, double parentScaleX, double parentScaleY, RectangleCollector rectangles) {
	}

}
