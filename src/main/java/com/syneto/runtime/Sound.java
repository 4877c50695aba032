/*
 * Something playable under a string ID, which is the key SoundManager stores it by.
 */
package com.syneto.runtime;

public interface Sound {
	
	void play();
	
	String getId();

}
