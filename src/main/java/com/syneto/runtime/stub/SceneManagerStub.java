package com.syneto.runtime.stub;

import com.syneto.runtime.Scene;
import com.syneto.runtime.SceneManager;

public class SceneManagerStub extends SceneManager {

    /**
     * One static scene, built with a null stage, is returned for every scene id.
     */
    private static final Scene scene = new SceneStub(null);

    /**
     * Does nothing; the scene never changes.
     */
    public void changeScene(String sceneId) {
    }

    public Scene getScene(String sceneId) {
	return scene;
    }

}
