/*
 * Keeps a layer's frames in order and the one for the current step, forwarding drawing, bounds and
 * repaint queries to it and doing nothing while none is current. Frames that show a movie clip are
 * registered as child clips of the owning timeline whether they come before or after setTimeline,
 * and added frames report a length change to it.
 */
package com.syneto.runtime;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

/**
 * One frame per step of its timeline; currentFrame is null outside the layer's frames.
 */
public class Layer {
	
	private final String name;
	
	/**
	 * Raw list of Frame; a timeline step indexes into it.
	 */
	private final List frames;
	
	private Timeline timeline;
	
	/**
	 * Cleared by clearIndex as well as by an out-of-range setIndex.
	 */
	Frame currentFrame;
	
	public Layer(String name) {
		this.name = name;
		this.frames = new ArrayList();
	}
	
	public void addFrame(Frame frame) {
		frames.add(frame);
		frame.setLayer(this);
		// With no timeline yet there is nowhere to register; setTimeline catches up on frames
		// added so far.
		if(null != timeline) {
			registerMovieClip(frame);
			timeline.updateDuration();
		}
	}
	
	public void setTimeline(Timeline timeline) {
		this.timeline = timeline;
		List frames = this.frames;
		int size = frames.size();
		for(int i = 0; i < size; i++) {
			registerMovieClip((Frame)frames.get(i));
		}
	}
	
	private void registerMovieClip(Frame frame) {
		if(frame.element instanceof MovieClip) {
			timeline.childMovieClips.add(frame.element);
		}
	}
	
	public String getName() {
		return name;
	}
	
	public int getDuration() {
		return frames.size();
	}
	
	/**
	 * A two-frame layer shows nothing at step 3 while longer layers go on; the chosen frame
	 * advances its nested clip each time it is picked.
	 */
	public void setIndex(int index) {
		currentFrame = null;
		if(index >= 0 && index < frames.size()) {
			currentFrame = (Frame)frames.get(index);
			currentFrame.advance();
		}
	}
	
	public void clearIndex() {
		currentFrame = null;
	}
	
	/**
	 * A stop frame in any layer holds the whole timeline.
	 */
	public boolean isStop() {
		// Identity check against the shared stop frame.
		return currentFrame == NullFrame.STOP_INSTANCE;
	}
	
	public void draw(Graphics2D graphics, int parentX, int parentY,
			double parentScaleX, double parentScaleY, float parentAlpha, boolean isThumnail, RectangleCollector rc) {
		// Nothing is drawn and nothing is added to rc without a current frame.
		if(null == currentFrame) return;
		currentFrame.drawFrame(graphics, parentX, parentY, parentScaleX, parentScaleY, parentAlpha, isThumnail, rc);
	}
	
	public void getRepaintRect(int parentX, int parentY, double parentScaleX, double parentScaleY, RectangleCollector rectangles) {
		if(null == currentFrame) return;
		currentFrame.collectRepaintRect(parentX, parentY, parentScaleX, parentScaleY, rectangles);
	}
	
	public void getBounds(int parentX, int parentY, double parentScaleX, double parentScaleY, RectangleCollector rectangles) {
		if(null == currentFrame) return;
		currentFrame.collectBounds(parentX, parentY, parentScaleX, parentScaleY, rectangles);
	}
	
	public void getMaskBounds(int parentX, int parentY, double parentScaleX, double parentScaleY, RectangleCollector rectangles) {
		if(null == currentFrame) return;
		currentFrame.collectMaskBounds(parentX, parentY, parentScaleX, parentScaleY, rectangles);
	}
	
	public void loadResources() {
		List frames = this.frames;
		int size = frames.size();
		for(int i = 0; i < size; i++) {
			((Frame)frames.get(i)).element.loadResources();
		}
	}
	
	public void releaseResources() {
		List frames = this.frames;
		int size = frames.size();
		for(int i = 0; i < size; i++) {
			((Frame)frames.get(i)).element.releaseResources();
		}
	}

}
