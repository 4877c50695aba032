package com.syneto.runtime;

/**
 * What animation code runs against: the scenes, the stage and the sounds.
 */
public interface AnimationEnvironment {
	
	SceneManager getSceneManager();
	
	Stage getStage();
	
	/**
	 * Sounds are played by id, and an unknown id throws SoundNotFoundException.
	 */
	SoundManager getSoundManager();

}
