package com.syneto.runtime.stub;

import com.syneto.runtime.Scene;
import com.syneto.runtime.SceneManager;
import com.syneto.runtime.Stage;

public class SceneManagerStub extends SceneManager {

    /**
     * One static scene, built with a stage of its own, is returned for every scene id.
     */
    private static final Scene scene = new SceneStub(new Stage());

    /**
     * Does nothing; the scene never changes.
     */
    public void changeScene(String sceneId) {
    }

    public Scene getScene(String sceneId) {
	return scene;
    }

}
