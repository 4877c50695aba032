/*
 * The root of the display list: an ordered list of MovieClip children, each of which receives
 * draw, nextFrame, setVisible and getRepaintRect in list order. removeAllChildren saves the bounds
 * of the children it removes in its own collector, so a later getRepaintRect still reports the
 * area they covered. Drawing can be thinned out by a frame-skip count.
 */
package com.syneto.runtime;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

/**
 * @exclude
 */
public class Stage {
	
	private int frameSkip;
	
	private int frameCounter;
	
	private final RectangleCollector repaintCollector;
	
	protected final List children;
	
	/**
	 * Returns the Stage class object for callers to synchronize on; nothing in this class locks on
	 * it.
	 */
	public static Object getSyncObject() {
		return Stage.class;
	}
	
	public Stage() {
		children = new ArrayList();
		repaintCollector = new RectangleCollector();
	}
	
	public void draw(Graphics2D g2d, boolean isThumnail) {
		draw(g2d, null, isThumnail);
	}
	
	/**
	 * With frameSkip 2, two of every three calls only count and return, and the third one draws. A
	 * null preserve rectangle still resets the counter but draws nothing.
	 */
	public void draw(Graphics2D g2d, Rectangle preserve, boolean isThumnail) {
		if(this.frameCounter < frameSkip) {
			this.frameCounter++;
			return;
		}
		this.frameCounter  = 0;
		if(null == preserve) return;
		
		float parentAlpha = 1.0f;
		
		drawChildren(g2d, preserve, parentAlpha, isThumnail);		
	}
	
	/**
	 * The removed children's area is added first. That collector is not cleared here, so it keeps
	 * being reported until the next removeAllChildren.
	 */
	public void getRepaintRect(RectangleCollector rc) {
		rc.add(repaintCollector.getRectangle());
		List children = this.children;
		int size = children.size();
		for(int i = 0; i < size; i++) {
			((MovieClip)children.get(i)).getRepaintRect(rc);
		}	
		
	}
	
	public void nextFrame() {
		List children = this.children;
		int size = children.size();
		for(int i = 0; i < size; i++) {
			((MovieClip)children.get(i)).nextFrame();
		}
	}
	
	protected void drawChildren(Graphics2D g2d, Rectangle preserve, float parentAlpha, boolean isThumnail) {
		List children = this.children; 
		int size = children.size();
		for(int i = 0; i < size; i++) {
			((MovieClip)children.get(i)).draw(g2d, preserve, parentAlpha, isThumnail);
		}
	
	}
	
	public void setFrameSkip(int frameSkip) {
		this.frameSkip = frameSkip;
	}

	public void addChild(MovieClip child) {
		this.children.add(child);
	}
	
	public void removeAllChildren() {
		repaintCollector.clear();
		
		List children = this.children;
		int size = children.size();
		for(int i = 0; i < size; i++) {
			MovieClip clip = (MovieClip)children.get(i);
			clip.getBounds(repaintCollector);
			clip.setVisible(false);
		}
		
		children.clear();
	}
	
	public List getChildren() {
		return children;
	}

	public void setVisible(boolean value) {
		List children = this.children;
		int size = children.size();
		for(int i = 0; i < size; i++) {
			((MovieClip)children.get(i)).setVisible(value);
		}
	}

	public void draw(Graphics2D g2d, Rectangle preserve) {
		draw(g2d, preserve, false);
	}

}
