/*
 * Draws a fixed source rectangle of a shared image resource, stretched by the parent scales and
 * blended with the parent alpha, and reports that same rectangle as bounds, mask bounds and
 * repaint area. Loading and releasing go straight to the resource, which must be loaded before
 * draw.
 */
package com.syneto.runtime;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics2D;

/**
 * A named rectangle of an image resource, drawn at its offset from the parent position.
 */
public class ImageRegion {
	
	private final ImageResource resource;
	
	private final String name;
	
	private final int x;
	
	private final int y;
	
	private final int width;
	
	private final int height;
	
	private final int offsetX;
	
	private final int offsetY;
	
	public ImageRegion(ImageResource resource, String name, int x, int y, int width, int height, int offsetX, int offsetY) {
		this.resource = resource;
		this.name = name;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}
	
	public String getName() {
		return name;
	}
	
	public void loadResources() {
		resource.load();
	}
	
	public void releaseResources() {
		resource.release();
	}
	
	/**
	 * The position is offset by the parent without scaling, while the width and height are scaled.
	 */
	public void draw(Graphics2D g, int parentX, int parentY,
			double parentScaleX, double parentScaleY, float parentAlpha, boolean isThumnail) {
		final int dx = parentX + offsetX;
		final int dy = parentY + offsetY;
		// The caller's composite is saved and restored so this alpha does not carry over to later
		// drawing on the same graphics.
		Composite composite = g.getComposite();
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, parentAlpha));
		// Destination size truncates, so width 5 at scale 1.5 gives 7 pixels; the source is always
		// width by height from (x, y).
		g.drawImage(resource.getImage(), dx, dy, dx + (int) (width * parentScaleX), dy + (int) (height * parentScaleY),
				x, y, x + width, y + height, null);
		g.setComposite(composite);
	}
	
	public void getBounds(int parentX, int parentY, double parentScaleX, double parentScaleY, RectangleCollector rectangles) {
		// Same position and truncation as draw, so the bounds match the drawn pixels.
		rectangles.add(parentX + offsetX, parentY + offsetY, (int) (width * parentScaleX), (int) (height * parentScaleY));
	}
	
	public void getMaskBounds(int parentX, int parentY, double parentScaleX, double parentScaleY, RectangleCollector rectangles) {
		getBounds(parentX, parentY, parentScaleX, parentScaleY, rectangles);
	}
	
	public void getRepaintRect(int parentX, int parentY, double parentScaleX, double parentScaleY, RectangleCollector rectangles) {
		getBounds(parentX, parentY, parentScaleX, parentScaleY, rectangles);
	}
	
	/**
	 * A plain region never holds a lock; MovieClip overrides this.
	 */
	public boolean isLocked() {
		return false;
	}

}
