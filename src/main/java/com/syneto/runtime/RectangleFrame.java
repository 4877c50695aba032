/*
 * A Frame whose only effect is the area it reports: drawing and repaint collection do nothing,
 * while collectBounds reports the stored rectangle moved by the parent position and scaled by the
 * parent scale.
 */
package com.syneto.runtime;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * @exclude
 */
public class RectangleFrame extends Frame {

	private Rectangle rectangle;
	
	public RectangleFrame(Rectangle rectangle) {
		this(rectangle, 1.0, 1.0, 1f);
	}

	public RectangleFrame(Rectangle rectangle, double scaleX, double scaleY, float alpha) {
		super(NullImageRegion.INSTANCE, rectangle.x, rectangle.y, scaleX, scaleY, alpha);
		this.rectangle = rectangle;
	}
	
	public void draw(Graphics2D g2d, int parentX, int parentY,
			double parentScaleX, double parentScaleY, float parentAlpha, boolean isThumnail) {
	}
	
	/**
	 * Only width and height are scaled, and the origin is only shifted; for example, rectangle
	 * (10,20,100,50) with parent (5,5) and scale 0.5 adds (15,25,50,25).
	 */
	public void collectBounds(int parentX, int parentY, double parentScaleX, double parentScaleY, RectangleCollector rectangles) {
		final int x = this.rectangle.x + parentX;
		final int y = this.rectangle.y + parentY;
		final int w = (int) (this.rectangle.width * parentScaleX);
		final int h = (int) (this.rectangle.height * parentScaleY);
		rectangles.add(x, y, w, h);
	}

	/**
	 * The copy shares the same Rectangle object and keeps the layer, but it is built with scale
	 * 1.0 and alpha 1 whatever this frame was given.
	 */
	public Frame copy() {
		RectangleFrame frame = new RectangleFrame(this.rectangle);
		frame.setLayer(getLayer());
		return frame;
	}

	public void collectRepaintRect(int parentX, int parentY,
			double parentScaleX, double parentScaleY, RectangleCollector rectangles) {
	}


}
