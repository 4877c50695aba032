/*
 * Builds a fixed environment in its constructor, a SceneManagerStub given a new Stage, and returns
 * those same objects from its getters.
 */
package com.syneto.runtime.stub;

import com.syneto.runtime.AnimationEnvironment;
import com.syneto.runtime.SceneManager;
import com.syneto.runtime.SoundManager;
import com.syneto.runtime.Stage;

public class AnimationEnvironmentStub implements AnimationEnvironment {

    private SceneManager sceneManager;

    private Stage stage;

    public AnimationEnvironmentStub() {
	sceneManager = new SceneManagerStub();

	stage = new Stage();
	sceneManager.setStage(stage);
    }

    public SceneManager getSceneManager() {
	return sceneManager;
    }

    public Stage getStage() {
	return stage;
    }

    public SoundManager getSoundManager() {
	// No sound manager exists here, so callers receive null.
	return null;
    }

}
