/*
 * Unchecked exception thrown by SoundManager.playSound when no sound has the requested ID.
 */
package com.syneto.runtime;

public class SoundNotFoundException extends RuntimeException {

	private static final long serialVersionUID = 2623653805537623865L;

	public SoundNotFoundException(String message) {
		super(message);
	}

}
