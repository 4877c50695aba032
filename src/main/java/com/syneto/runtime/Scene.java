/*
 * A named group of movie clips shown on one Stage. activate clears the stage, loads every clip's
 * resources, then makes each clip visible, calls changeCurrentTimeline(null, false) on it and adds
 * it to the stage in insertion order. deactivate only releases resources; the clips stay on the
 * stage until the next activate on that stage removes them. Lookups by name or by exact class
 * return the first match in insertion order, or null.
 */
package com.syneto.runtime;

import com.syneto.runtime.util.StringUtility;

import java.util.ArrayList;
import java.util.List;

public class Scene {
	
	private final String name;
	
	private final List movieClips;
	
	private final Stage stage;
	
	public Scene(String name, Stage stage) {
		this.name = name;
		// The stage is required because activate works on it directly.
		if(null == stage) {
			throw new IllegalArgumentException("Argument 'stage' can't be null");
		}
		this.stage = stage;
		this.movieClips = new ArrayList();
	}
	
	public String getName() {
		return name;
	}
	
	public void add(MovieClip clip) {
		movieClips.add(clip);
	}
	
	public void activate() {
		// Clearing first lets the stage record the old clips' bounds for repainting before the new
		// clips are added.
		stage.removeAllChildren();
		loadAllResources();
		List movieClips = this.movieClips;
		int size = movieClips.size();
		for(int i = 0; i < size; i++) {
			MovieClip clip = (MovieClip)movieClips.get(i);
			clip.setVisible(true);
			clip.changeCurrentTimeline(null, false);
			stage.addChild(clip);
		}
	}
	
	public void deactivate() {
		releaseAllResources();
	}
	
	private void loadAllResources() {
		List movieClips = this.movieClips;
		int size = movieClips.size();
		for(int i = 0; i < size; i++) {
			((MovieClip)movieClips.get(i)).loadResources();
		}
	}

	private void releaseAllResources() {
		List movieClips = this.movieClips;
		int size = movieClips.size();
		for(int i = 0; i < size; i++) {
			((MovieClip)movieClips.get(i)).releaseResources();
		}
	}
	
	/**
	 * Returns the live list, so changes made through it affect activate and every lookup.
	 */
	public List getAllMovieClips() {
		return movieClips;
	}
	
	public MovieClip getMovieClip(String name) {
		return findMovieClip(name);
	}
	
	public MovieClip findMovieClip(String name) {
		List movieClips = this.movieClips;
		int size = movieClips.size();
		for(int i = 0; i < size; i++) {
			MovieClip clip = (MovieClip)movieClips.get(i);
			if(StringUtility.equal(clip.getName(), name)) {
				return clip;
			}
		}
		return null;
	}
	
	public MovieClip getMovieClip(Class clazz) {
		return findMovieClip(clazz);
	}
	
	public MovieClip findMovieClip(Class clazz) {
		List movieClips = this.movieClips;
		int size = movieClips.size();
		for(int i = 0; i < size; i++) {
			MovieClip clip = (MovieClip)movieClips.get(i);
			// Only the exact class matches; an instance of a subclass of clazz does not.
			if(clip.getClass() == clazz) {
				return clip;
			}
		}
		return null;
	}
	
	/**
	 * Clips without a timeline of that name are left unchanged, so several clips can switch in one
	 * call.
	 */
	public void startAnimation(String timelineName, boolean cancelPrecedings) {
		List movieClips = this.movieClips;
		int size = movieClips.size();
		for(int i =0; i < size; i++) {
			MovieClip clip = (MovieClip) movieClips.get(i);
			Timeline timeline = clip.getTimeline(timelineName);
			if(null != timeline) {
				clip.changeCurrentTimeline(timeline, cancelPrecedings);
			}
		}
	}
	
	public Stage getStage() {
		return stage;
	}

	/**
	 * True as soon as any one clip reports isLock.
	 */
	public boolean isLocked() {
		List movieClips = this.movieClips;
		int size = movieClips.size();
		for(int i =0; i < size; i++) {
			MovieClip clip = (MovieClip)movieClips.get(i);
			if(clip.isLock()) return true;
		}
		return false;
	}

	public List getMovieClipList() {
		return movieClips;
	}

	
	
}
