/*
 * Frames pass a transformed position, scale and alpha down to an image region, which may be a
 * nested clip, for drawing, bounds, mask bounds and repaint rectangles. Layer sets the owning
 * layer when the frame is added and calls advance whenever the frame becomes the current step.
 */
package com.syneto.runtime;

import java.awt.Graphics2D;

/**
 * One step of a layer: shows its element at the parent position plus (x, y), with the scales and
 * alpha multiplied by the parent's.
 */
public class Frame {
	
	/**
	 * Package-private so Layer can read it to register nested clips and to load or release
	 * resources.
	 */
	final ImageRegion element;
	
	private final int x;
	
	private final int y;
	
	private final double scaleX;
	
	private final double scaleY;
	
	private final float alpha;
	
	private final int index;
	
	/**
	 * Set by Layer.addFrame; null until then.
	 */
	private Layer layer;
	
	public Frame(ImageRegion element, int x, int y, double scaleX, double scaleY, float alpha) {
		this(element, x, y, scaleX, scaleY, alpha, 0);
	}
	
	public Frame(ImageRegion element, int x, int y, double scaleX, double scaleY, float alpha, int index) {
		this.element = element;
		this.x = x;
		this.y = y;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		this.alpha = alpha;
		this.index = index;
	}
	
	public void draw(Graphics2D graphics, int parentX, int parentY,
			double parentScaleX, double parentScaleY, float parentAlpha, boolean isThumnail) {
		// The parent scale does not scale this offset: parent at (5, 5) with scale 2, x 10 and
		// scaleX 2 draws at x 15 with scale 4.
		element.draw(graphics, parentX + x, parentY + y, parentScaleX * scaleX, parentScaleY * scaleY, parentAlpha * alpha, isThumnail);
	}
	
	/**
	 * Draws, then adds what was drawn to rc.
	 */
	public void drawFrame(Graphics2D graphics, int parentX, int parentY,
			double parentScaleX, double parentScaleY, float parentAlpha, boolean isThumnail, RectangleCollector rc) {
		draw(graphics, parentX, parentY, parentScaleX, parentScaleY, parentAlpha, isThumnail);
		// Uses the same parent values as the draw, so the rectangle added matches the pixels just
		// painted; MovieClip keeps it as its last drawn area.
		collectRepaintRect(parentX, parentY, parentScaleX, parentScaleY, rc);
	}
	
	public void collectBounds(int parentX, int parentY, double parentScaleX, double parentScaleY, RectangleCollector rc) {
		element.getBounds(parentX + x, parentY + y, parentScaleX * scaleX, parentScaleY * scaleY, rc);
	}
	
	public void collectMaskBounds(int parentX, int parentY, double parentScaleX, double parentScaleY, RectangleCollector rc) {
		element.getMaskBounds(parentX + x, parentY + y, parentScaleX * scaleX, parentScaleY * scaleY, rc);
	}
	
	public void collectRepaintRect(int parentX, int parentY, double parentScaleX, double parentScaleY, RectangleCollector rectangles) {
		element.getRepaintRect(parentX + x, parentY + y, parentScaleX * scaleX, parentScaleY * scaleY, rectangles);
	}
	
	/**
	 * A clip shown by this frame plays along with its parent.
	 */
	public void advance() {
		// Layer.setIndex calls this each time the frame becomes current, so a clip shown for three
		// steps moves on three frames.
		if(element instanceof MovieClip) {
			((MovieClip)element).nextFrame();
		}
	}
	
	public Layer getLayer() {
		return layer;
	}
	
	public void setLayer(Layer layer) {
		this.layer = layer;
	}

}
