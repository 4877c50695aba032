/*
 * Holds the registered scenes, the current scene and the listeners told about scene changes.
 * changeScene requires setStage to have been called first, finds the scene by name and switches to
 * it. setCurrentScene deactivates the old scene, activates the new one, then notifies every
 * listener in registration order.
 */
package com.syneto.runtime;

import com.syneto.runtime.event.SceneManagerEvent;
import com.syneto.runtime.event.SceneManagerListener;
import com.syneto.runtime.util.StringUtility;

import java.util.ArrayList;
import java.util.List;

public class SceneManager {
	
	private Scene currentScene;
	
	private final List scenes = new ArrayList();
	
	private final List listeners = new ArrayList();
	
	private Stage stage;
	
	public SceneManager() {
	}
	

	public void setStage(Stage stage) {
		if(null == stage) {
			throw new IllegalArgumentException("Argument 'stage' can't be null");
		}
		this.stage = stage;
	}
	
	public void changeScene(String name) {
		validateStage();
		Scene scene = getScene(name);
		
		if(null == scene) {
			System.out.println("The scene '" +name+ "' doesn't exist");
			throw new SceneNotFoundException("The scene '" +name+ "' doesn't exist");
		}
		setCurrentScene(scene);
	}
	
	private void validateStage() {
		if(null == stage) {
			throw new IllegalStateException("Variable 'stage' can't be null");
		}
	}

	public Scene getScene(String name) {
		List scenes = this.scenes;
		int size = scenes.size();
		for(int i = 0; i < size; i++) {
			Scene scene = (Scene)scenes.get(i);
			if(StringUtility.equal(scene.getName(), name)) {
				return scene;
			}
		}
		return null;
	}
	
	public void register(Scene scene){
		scenes.add(scene);
	}
	
	public Scene getCurrentScene() {
		return currentScene;
	}
	
	public void addSceneManagerListener(SceneManagerListener listener) {
		listeners.add(listener);
	}

	public List getSceneList() {
		return scenes;
	}
	
	/**
	 * Does not check the stage. Passing null only deactivates the current scene. Setting the same
	 * scene again deactivates and re-activates it, and listeners are still notified.
	 */
	public void setCurrentScene(Scene scene) {
		if(null != currentScene) {
			currentScene.deactivate();
		}
		this.currentScene = scene;
		if(null != currentScene) {
			currentScene.activate();
		}
		SceneManagerEvent event = new SceneManagerEvent();
		List listeners = this.listeners;
		int size = listeners.size();
		for(int i = 0; i < size; i++) {
			((SceneManagerListener)listeners.get(i)).sceneChanged(event);
		}
	}


	/**
	 * Does nothing when no scene is registered; otherwise it starts the scene that was registered
	 * first.
	 */
	public void startFirstScene() {
		if(scenes.isEmpty()) return;
		setCurrentScene((Scene)scenes.get(0));
	}

}
