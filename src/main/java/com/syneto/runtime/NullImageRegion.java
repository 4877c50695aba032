/*
 * Provides one shared ImageRegion with no resource, the name "NullImageRegion", and zero position
 * and size. Loading, releasing, drawing and every bounds query do nothing, so frames built on it
 * draw nothing and report no area.
 */
package com.syneto.runtime;

import java.awt.Graphics;
import java.awt.Graphics2D;

/**
 * @exclude
 */
public class NullImageRegion extends ImageRegion {
	
	public static final NullImageRegion INSTANCE = new NullImageRegion();
	
	/**
	 * Both constructors are private, so INSTANCE is the only object of this class.
	 */
	private NullImageRegion() {
		this(null, "NullImageRegion", 0, 0, 0, 0);
	}

	private NullImageRegion(ImageResource resource, String name, int x, int y, int width, int height) {
		super(resource, name, x, y, width, height, 0, 0);
	}

	public void loadResources() {
	}

	public void drawPart(Graphics g, int dx1, int dy1, int dx2, int dy2, int sx1,
			int sy1, int sx2, int sy2, float alpha, RectangleCollector rc) {
	}

	public void releaseResources() {		
	}

	public void draw(Graphics2D g, int parentX, int parentY,
			double parentScaleX, double parentScaleY, float parentAlpha, boolean isThumnail) {		
	}

	public void getBounds(int parentX, int parentY, double parentScaleX, double parentScaleY, RectangleCollector rectangles) {
	}

	public void getMaskBounds(int parentX, int parentY, double parentScaleX, double parentScaleY, RectangleCollector rectangles) {
	}

	public void getRepaintRect(int parentX, int parentY, double parentScaleX, double parentScaleY, RectangleCollector rectangles) {
	}

}
