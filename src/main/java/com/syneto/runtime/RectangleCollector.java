/*
 * Accumulates one bounding box over many added rectangles: add widens the stored min and max
 * edges, getRectangle turns them into a Rectangle, and clear resets them for the next round.
 * Rectangles with no area, lying wholly left of or above 0, or with x beyond 1920 or y beyond 1080
 * are dropped.
 */
package com.syneto.runtime;

import java.awt.Rectangle;

/**
 * @exclude
 */
public class RectangleCollector {
	
	private static final int MAX_WIDTH = 1920;
	private static final int MAX_HEIGHT = 1080;
	
	private int minX;
	private int minY;
	private int maxX;
	private int maxY;
	
	private boolean changed;
	
	/**
	 * The same Rectangle is refilled by every getRectangle call, so a caller that keeps it sees
	 * later results.
	 */
	private final Rectangle rectangle = new Rectangle();
	
	public RectangleCollector() {
		clear();
	}
	
	public void clear() {
		minX = Integer.MAX_VALUE;
		minY = Integer.MAX_VALUE;
		maxX = 0;
		maxY = 0;
		
		changed = false;
	}
	
	public void add(Rectangle rect) {
		if(null == rect) return;
		add(rect.x, rect.y, rect.width, rect.height);
	}
	
	public boolean isChanged() {
		return changed;
	}
	
	public void add(int x, int y, int width, int height) {
		if(width <= 0) return;
		if(height <= 0) return;
		if(x + width <= 0) return;
		if(y + height <= 0) return;
		if(x > MAX_WIDTH) return;
		if(y > MAX_HEIGHT) return;
		if(x < minX) minX = x;
		if(x + width > maxX) maxX = x+width;
		if(y < minY) minY = y;
		if(y + height > maxY) maxY = y+height;
		
		changed = true;
	}
	
	/**
	 * Returns null until something has been added; for example, adding (10,10,20,20) and
	 * (50,5,10,10) gives x 10, y 5, width 50, height 25.
	 */
	public Rectangle getRectangle() {
		if(!isChanged()) return null;
		rectangle.x = minX;
		rectangle.y = minY;
		rectangle.width = maxX-minX;
		rectangle.height = maxY-minY;
		return rectangle;
	}
	
	
	public Rectangle createRectangle() {
		return getRectangle();
	}

	
}
