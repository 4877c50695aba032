/*
 * Steps a set of layers through numbered frames and tells listeners when a non-looping run ends.
 * nextFrame moves currentFrame and pushes it to every layer through setIndex. A stopped layer
 * freezes the index, and a looping timeline restarts at 0 after its last frame. A non-looping
 * timeline stays on its last frame, marks itself finished once, notifies active listeners, drops
 * inactive ones and wakes threads blocked in waitFor. Duration is the longest layer duration, and
 * drawing, bounds and resource calls go to each layer in insertion order.
 */
package com.syneto.runtime;

import com.syneto.runtime.event.AnimationEvent;
import com.syneto.runtime.event.AnimationListener;
import com.syneto.runtime.util.StringUtility;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class Timeline {
	
	private static final String DEFAULT_NAME = "no name";

	/**
	 * Monitor used only by waitFor and by the end-of-run notifyAll in nextFrame.
	 */
	private final Object lock = new Object();
	
	private MovieClip movieClip;
	
	private final String name;
	
	private final List layers;
	
	private final List listeners;
	
	/**
	 * Starts at 0 on construction, while clearIndex sets it to -1 so that the next nextFrame moves
	 * it to 0.
	 */
	private int currentFrame;
	
	private boolean loop;
	
	private int duration;
	
	private int lockDuration;
	
	private boolean finished;
	
	/**
	 * Searched by findMovieClip and reset by clearAllChildMovieClipElementAnimation; nothing in
	 * this class adds to it.
	 */
	final Set childMovieClips;
	
	private final AnimationEvent event = new AnimationEvent(this);
	
	public Timeline() {
		this(DEFAULT_NAME);
	}
	
	public Timeline(String name) {
		this.name = name;
		this.layers = new ArrayList();
		this.listeners = new ArrayList();
		childMovieClips = new HashSet();
	}
	
	/**
	 * Duration only grows here; updateDuration recomputes it from scratch.
	 */
	public void addLayer(Layer layer){
		layer.setTimeline(this);
		layers.add(layer);
		if(duration < layer.getDuration()) {
			duration = layer.getDuration();
		}
	}
	
	public Layer findLayer(String name) {
		List layers = this.layers;
		int size = layers.size();
		for(int i = 0; i < size; i++) {
			Layer layer = (Layer)layers.get(i);
			if(StringUtility.equal(name, layer.getName())) {
				return layer;
			}
		}
		return null;
	}
	
	public Layer getLayer(String name) {
		return findLayer(name);
	}
	
	/**
	 * Resets to -1 rather than 0 so that a following nextFrame lands on frame 0.
	 */
	public void clearIndex() {
		currentFrame = -1;
		finished = false;
		clearLayersIndex();
	}

	public void draw(Graphics2D graphics, int parentX, int parentY,
			double parentScaleX, double parentScaleY, float parentAlpha, boolean isThumnail,
                   RectangleCollector rc) {
		List layers = this.layers;
		int size = layers.size();
		for(int i = 0; i < size; i++) {
			Layer layer = (Layer)layers.get(i);
			layer.draw(graphics, parentX, parentY, parentScaleX, parentScaleY, parentAlpha, isThumnail, rc);
		}
	}

	public void getRepaintRect(int parentX, int parentY,
			double parentScaleX, double parentScaleY, RectangleCollector rectangles) {
		List layers = this.layers;
		int size = layers.size();
		for(int i = 0; i < size; i++) {
			Layer layer = (Layer)layers.get(i);
			layer.getRepaintRect(parentX, parentY, parentScaleX, parentScaleY, rectangles);
		}
	}
	
	public void nextFrame() {
		// While any layer is stopped, the index only moves from -1 to 0 and then stays where it
		// is.
		if(hasStopLayer()) {
			if(currentFrame < 0) {
				currentFrame++;
			}
			applyIndex();
			return;
		}
		if(!isLastFrame()) {
			currentFrame++;
			applyIndex();
			return;
		}
		
		// Looping: clearIndex sets -1 and the increment makes it 0, so with duration 3 the frames
		// run 0, 1, 2, 0, 1, 2.
		if(loop){
			clearIndex();
			currentFrame++;
			applyIndex();
			
			return;
		}
		// Non-looping end: the last index is reapplied on every call, but listeners and waiters
		// are told only the first time.
		applyIndex();
		if(finished) return;
		
		finished = true;
		notifyListeners();
		removeFinishedListeners();
		
		// Wakes waitFor callers, which recheck their loop condition while holding the lock.
		synchronized(lock) {
			lock.notifyAll();
		}
	}
	
	private boolean hasStopLayer() {
		List layers = this.layers;
		int size = layers.size();
		for(int i = 0; i < size; i++) {
			Layer layer = (Layer)layers.get(i);
			if(layer.isStop()) {
				return true;
			}
		}
		return false;
	}

	private void applyIndex() {
		List layers = this.layers;
		int size = layers.size();
		for(int i = 0; i < size; i++) {
			Layer layer = ((Layer)layers.get(i));
			layer.setIndex(currentFrame);
		}
	}
	
	private void clearLayersIndex() {
		List layers = this.layers;
		int size = layers.size();
		for(int i = 0; i < size; i++) {
			((Layer)layers.get(i)).clearIndex();
		}
	}
	
	
	protected void notifyListeners() {
		List listeners = this.listeners;
		int size = listeners.size();
		for(int i = 0; i < size; i++) {
			AnimationListener listener = (AnimationListener)listeners.get(i);
			// Only active listeners are called; removeFinishedListeners then drops the inactive ones.
			if(!listener.isActive()) continue;
			try {
				listener.onAnimation(event);
			} catch (Throwable e) {
				// a failing listener must not stop the others
			}
		}
	}
	
	/**
	 * A duration of 0 or 1 always counts as the last frame and also sets currentFrame to 0.
	 * Otherwise, with duration 5, for example, frames 4 and above count as last.
	 */
	public boolean isLastFrame() {
		if(getDuration() <= 1) {
			currentFrame = 0;
			return true;
		}
		return currentFrame >= (getDuration()-1);
	}

	public void addAnimationListener(AnimationListener listener) {
		listeners.add(listener);
	}
	
	public void removeAdnimationListener(AnimationListener listener) {
		listeners.remove(listener);
	}
	
	/**
	 * Collects first and removes afterwards, so removals do not shift the index loop.
	 */
	private void removeFinishedListeners() {
		Set listenersToBeRemoved = new HashSet();
		List listeners = this.listeners;
		int size = listeners.size();
		for(int i = 0; i < size; i++) {
			AnimationListener listener = (AnimationListener)listeners.get(i);
			if(!listener.isActive()) listenersToBeRemoved.add(listener);
		}
		Iterator iter = listenersToBeRemoved.iterator();
		while(iter.hasNext()) {
			listeners.remove(iter.next());
		}
	}
	
	/**
	 * Blocks until the timeline is not looping and currentFrame+1 reaches the duration, for
	 * example frame 4 of 5. It returns at once if that already holds, and an interrupt ends the
	 * wait early. Because the lock is private, only the notifyAll in nextFrame wakes it, so a
	 * later setLoop(false) alone does not release a waiter.
	 */
	public void waitFor() {
		synchronized(lock) {
			try {
				while((isLoop() || (currentFrame+1) < getDuration())) {
					lock.wait();
				}
			} catch (InterruptedException e) {
				// interrupted: stop waiting
			}
		}
	}

	public int getDuration() {
		return duration;
	}

	public int getCurrentFrame() {
		return currentFrame;
	}
	
	public String getName() {
		return name;
	}

	public boolean isLoop() {
		return loop;
	}

	public void setLoop(boolean loop) {
		this.loop = loop;
	}

	public void loadResources() {
		List layers = this.layers;
		int size = layers.size();
		for(int i = 0; i < size; i++) {
			((Layer)layers.get(i)).loadResources();
		}
		
	}
	
	public void releaseResources() {
		List layers = this.layers;
		int size = layers.size();
		for(int i = 0; i < size; i++) {
			((Layer)layers.get(i)).releaseResources();
		}
		
	}

	public void getBounds(int parentX, int parentY, double parentScaleX, double parentScaleY, RectangleCollector rectangles) {
		List layers = this.layers;
		int size = layers.size();
		for(int i = 0; i < size; i++) {
			Layer layer = (Layer)layers.get(i);
			layer.getBounds(parentX, parentY, parentScaleX, parentScaleY, rectangles);
		}
	}
	
	public void getMaskBounds(int parentX, int parentY, double parentScaleX, double parentScaleY, RectangleCollector rectangles) {
		List layers = this.layers;
		int size = layers.size();
		for(int i = 0; i < size; i++) {
			Layer layer = (Layer)layers.get(i);
			layer.getMaskBounds(parentX, parentY, parentScaleX, parentScaleY, rectangles);
		}
	}

	/**
	 * Equal when both belong to the same movie clip object and have equal names; layers and frame
	 * state are ignored.
	 */
	public boolean equals(Object obj) {
		if(null == obj) return false;
		if(obj == this) return true;
		if(!(obj instanceof Timeline)) return false;
		Timeline timeline = (Timeline)obj;
		
		if(timeline.movieClip != movieClip) return false;
		if(!(StringUtility.equal(timeline.name, name))) return false;
		
		return true;
	}

	public List getLayerList() {
		return layers;
	}

	public MovieClip getMovieClip() {
		return movieClip;
	}

	public void setMovieClip(MovieClip movieClip) {
		this.movieClip = movieClip;
	}

	public void setLockDuration(int lockDuration) {
		this.lockDuration = lockDuration;
		
	}

	/**
	 * Unlocked once a finished run sits on its last frame. Before that, it is locked for the first
	 * lockDuration frames (lockDuration 3 locks frames -1 to 2), and otherwise whenever a layer's
	 * current element reports itself locked.
	 */
	public boolean isLocked() {
		if(isLastFrame() && finished) {
			return false;
		}
		if(currentFrame < lockDuration) {
			return true;
		}
		List layers = this.layers;
		int size = layers.size();
		for(int i = 0; i < size; i++) {
			Layer layer = (Layer)layers.get(i);
			if(null == layer.currentFrame) continue;
			if(layer.currentFrame.element.isLocked()) return true;
		}
		return false;
	}

	public boolean isFinished() {
		return finished;
	}
	
	/**
	 * Recomputes the duration as the maximum over all layers, 0 when there are none; unlike
	 * addLayer, this can lower it.
	 */
	void updateDuration() {
		int duration = 0;
		List layers = this.layers;
		int size = layers.size();
		for(int i = 0; i < size; i++) {
			Layer layer = (Layer)layers.get(i);
			duration = Math.max(duration, layer.getDuration());
		}
		this.duration = duration;
		
	}

	/**
	 * Iterates over an array copy of the set, so the order in which children are reset follows the
	 * HashSet and is not fixed.
	 */
	public void clearAllChildMovieClipElementAnimation() {
		clearIndex();
		
		int size = childMovieClips.size();
		Object[] childClips = childMovieClips.toArray();
		for(int i = 0; i < size; i++) {
			((MovieClip)childClips[i]).initAnimation();
		}
		
	}

	
	/**
	 * Depth-first: each direct child is checked by exact class and then its descendants through
	 * findChildMovieClip, before the next child is tried. The HashSet order decides which of
	 * several matches is found.
	 */
	public MovieClip findMovieClip(Class clazz) {
		int size = childMovieClips.size();
		Object[] childClips = childMovieClips.toArray();
		for(int i = 0; i < size; i++ ) {
			MovieClip clip = (MovieClip)childClips[i];
			if(clip.getClass() == clazz ) return clip;
			MovieClip child = clip.findChildMovieClip(clazz);
			if(null != child) return child;
			
		}
		return null;
	}
	
	/**
	 * Same depth-first search as the class variant, matching by name instead.
	 */
	public MovieClip findMovieClip(String movieClipName) {
		int size = childMovieClips.size();
		Object[] childClips = childMovieClips.toArray();
		for(int i = 0; i < size; i++ ) {
			MovieClip clip = (MovieClip)childClips[i];
			if(StringUtility.equal(movieClipName, clip.getName())) return clip;
			MovieClip child = clip.findChildMovieClip(movieClipName);
			if(null != child) return child;
			
		}
		return null;
		
	}
	
	
}
