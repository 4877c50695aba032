/*
 * Unchecked exception thrown by SceneManager.changeScene when no registered scene has the
 * requested name.
 */
package com.syneto.runtime;

public class SceneNotFoundException extends RuntimeException {

	private static final long serialVersionUID = -8859251798152329783L;

	public SceneNotFoundException(String message) {
		super(message);
	}

}
