/*
 * Maps sound IDs to sounds; adding a second sound with an ID already in use replaces the first.
 */
package com.syneto.runtime;

import java.util.HashMap;
import java.util.Map;

public class SoundManager {
	
	private final Map sounds = new HashMap();

	public void addSound(Sound sound) {
		if(null == sound) {
			throw new IllegalArgumentException("Argument 'sound' can't be null");
		}
		if(null == sound.getId()) {
			throw new IllegalArgumentException("Sound ID can't be null");
		}
		
		sounds.put(sound.getId(), sound);
	}
	
	public Sound getSound(String id) {
		return (Sound)sounds.get(id);
	}
	
	/**
	 * Unlike getSound, which returns null, this throws SoundNotFoundException for an unknown ID.
	 */
	public void playSound(String id) {
		Sound sound = getSound(id);
		if(null == sound) {
			throw new SoundNotFoundException("The sound '" +id+ "' doesn't exist");
		}
		sound.play();
	}
	
}
