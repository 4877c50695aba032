/*
 * Every step, lock query, bounds query and draw goes to the current timeline, which the first
 * addTimeline sets, so a timeline must be added before any of these calls. Each visible draw
 * records the area its layers painted, and the repaint area joins that record with the present
 * position. Owner-draw listeners may paint on top after the layers. Child clip searches go through
 * the timelines in the order added.
 */
package com.syneto.runtime;

import com.syneto.runtime.event.OwnerDrawEvent;
import com.syneto.runtime.event.OwnerDrawListener;
import com.syneto.runtime.util.StringUtility;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.util.ArrayList;
import java.util.List;

/**
 * A clip of named timelines. It is an ImageRegion, so a frame can show it inside another clip.
 * The first timeline added is the default one.
 */
public class MovieClip extends ImageRegion {
	
	/**
	 * Raw list of Timeline in the order added.
	 */
	private final List timelines = new ArrayList();
	
	private final List ownerDrawListeners = new ArrayList();
	
	private Timeline defaultTimeline;
	
	private Timeline currentTimeline;
	
	/**
	 * When false, draw returns at once and leaves drawnRect as it was.
	 */
	private boolean visible = true;
	
	/**
	 * Area covered by the last visible draw, refilled by each one and read by getRepaintRect.
	 */
	private final RectangleCollector drawnRect = new RectangleCollector();
	
	public MovieClip() {
		this(null);
	}
	
	public MovieClip(String name) {
		// No resource and zero size; the inherited draw and bounds are overridden below, and
		// loading goes through the timelines instead.
		super(null, name, 0, 0, 0, 0, 0, 0);
	}
	
	public void addTimeline(Timeline timeline) {
		timeline.setMovieClip(this);
		// A newly added timeline starts before its first frame and reads -1 until stepped.
		timeline.clearIndex();
		timelines.add(timeline);
		if(null == defaultTimeline) {
			defaultTimeline = timeline;
			currentTimeline = timeline;
		}
	}
	
	public Timeline getTimeline(String name) {
		List timelines = this.timelines;
		int size = timelines.size();
		for(int i = 0; i < size; i++) {
			Timeline timeline = (Timeline)timelines.get(i);
			// The first timeline with a matching name wins; null when none matches.
			if(StringUtility.equal(timeline.getName(), name)) {
				return timeline;
			}
		}
		return null;
	}
	
	/**
	 * A null timeline means the default one. The timeline restarts, with its child clips too when
	 * cancelPrecedings is set.
	 */
	public void changeCurrentTimeline(Timeline timeline, boolean cancelPrecedings) {
		if(null == timeline) {
			timeline = defaultTimeline;
		}
		currentTimeline = timeline;
		// With cancelPrecedings the timeline restarts along with its nested clips; without it only
		// this timeline restarts and nested clips keep their current frames.
		if(cancelPrecedings) {
			timeline.clearAllChildMovieClipElementAnimation();
		} else {
			timeline.clearIndex();
		}
	}
	
	public void initAnimation() {
		changeCurrentTimeline(null, true);
	}
	
	public void nextFrame() {
		currentTimeline.nextFrame();
	}
	
	/**
	 * Locking comes from the current timeline, unlike a plain region, which is never locked.
	 */
	public boolean isLock() {
		return currentTimeline.isLocked();
	}
	
	public boolean isLocked() {
		return isLock();
	}
	
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	
	/**
	 * Draws at (0, 0), scale 1, clipped to preserve.
	 */
	public void draw(Graphics2D g, Rectangle preserve, float parentAlpha, boolean isThumnail) {
		Shape clip = g.getClip();
		// Intersects the caller's clip with preserve and restores the caller's clip afterwards.
		g.clip(preserve);
		draw(g, 0, 0, 1.0, 1.0, parentAlpha, isThumnail);
		g.setClip(clip);
	}
	
	public void draw(Graphics2D g, int parentX, int parentY,
			double parentScaleX, double parentScaleY, float parentAlpha, boolean isThumnail) {
		// Returning here also skips the clear, so a hidden clip still reports its last drawn area
		// for repaint.
		if(!visible) return;
		drawnRect.clear();
		currentTimeline.draw(g, parentX, parentY, parentScaleX, parentScaleY, parentAlpha, isThumnail, drawnRect);
		// Listeners run after the layers so their painting lands on top; each gets the same new
		// event and is asked shouldDraw before onDraw.
		OwnerDrawEvent event = new OwnerDrawEvent(this, g);
		List listeners = this.ownerDrawListeners;
		int size = listeners.size();
		for(int i = 0; i < size; i++) {
			OwnerDrawListener listener = (OwnerDrawListener)listeners.get(i);
			if(listener.shouldDraw(event)) {
				listener.onDraw(event);
			}
		}
	}
	
	public void addOwnerDrawListener(OwnerDrawListener listener) {
		ownerDrawListeners.add(listener);
	}
	
	public void getBounds(RectangleCollector rectangles) {
		getBounds(0, 0, 1.0, 1.0, rectangles);
	}
	
	public void getRepaintRect(RectangleCollector rectangles) {
		getRepaintRect(0, 0, 1.0, 1.0, rectangles);
	}
	
	public void getBounds(int parentX, int parentY, double parentScaleX, double parentScaleY, RectangleCollector rectangles) {
		currentTimeline.getBounds(parentX, parentY, parentScaleX, parentScaleY, rectangles);
	}
	
	public void getMaskBounds(int parentX, int parentY, double parentScaleX, double parentScaleY, RectangleCollector rectangles) {
		currentTimeline.getMaskBounds(parentX, parentY, parentScaleX, parentScaleY, rectangles);
	}
	
	/**
	 * Where it was drawn last time and where it is now, so a moved image is repainted at both.
	 */
	public void getRepaintRect(int parentX, int parentY, double parentScaleX, double parentScaleY, RectangleCollector rectangles) {
		// A sprite that moved from x 5 to x 15 with width 4 yields one rectangle from x 5 to x 19,
		// covering both the old and new places.
		rectangles.add(drawnRect.getRectangle());
		currentTimeline.getRepaintRect(parentX, parentY, parentScaleX, parentScaleY, rectangles);
	}
	
	public void loadResources() {
		List timelines = this.timelines;
		int size = timelines.size();
		for(int i = 0; i < size; i++) {
			((Timeline)timelines.get(i)).loadResources();
		}
	}
	
	public void releaseResources() {
		List timelines = this.timelines;
		int size = timelines.size();
		for(int i = 0; i < size; i++) {
			((Timeline)timelines.get(i)).releaseResources();
		}
	}
	
	public MovieClip findChildMovieClip(Class clazz) {
		List timelines = this.timelines;
		int size = timelines.size();
		for(int i = 0; i < size; i++) {
			// The first non-null result wins, so a matching clip in an earlier timeline hides one
			// in a later timeline.
			MovieClip clip = ((Timeline)timelines.get(i)).findMovieClip(clazz);
			if(null != clip) return clip;
		}
		return null;
	}
	
	public MovieClip findChildMovieClip(String name) {
		List timelines = this.timelines;
		int size = timelines.size();
		for(int i = 0; i < size; i++) {
			MovieClip clip = ((Timeline)timelines.get(i)).findMovieClip(name);
			if(null != clip) return clip;
		}
		return null;
	}

}
