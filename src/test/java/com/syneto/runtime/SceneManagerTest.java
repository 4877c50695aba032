/*
 * Checks scene changes through the manager: the stage holds only the current scene's clips, and
 * leaving a scene releases its images. Returning to a scene reloads them and restarts its
 * timelines, and bad calls throw. startAnimation switches only clips that own the named timeline,
 * and listeners hear each change.
 */
package com.syneto.runtime;

import static org.junit.Assert.*;

import com.syneto.runtime.event.SceneManagerEvent;
import com.syneto.runtime.event.SceneManagerListener;

import java.awt.Color;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SceneManagerTest {
	
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	@Test
	public void changingScenesShowsTheNewClipsAndReleasesTheOldImages() throws Exception {
		Stage stage = new Stage();
		ImageResource red = new ImageResource(Sprites.writeImage(folder, Color.RED).getPath());
		Timeline timeline = Sprites.timeline("main", new ImageRegion(red, "red", 0, 0, 4, 4, 0, 0), 3);
		MovieClip first = Sprites.clip("first", timeline);
		Scene one = new Scene("one", stage);
		one.add(first);
		MovieClip second = Sprites.clip("second", Sprites.timeline("main", NullImageRegion.INSTANCE, 1));
		Scene two = new Scene("two", stage);
		two.add(second);
		SceneManager manager = new SceneManager();
		manager.register(one);
		manager.register(two);
		// Changing scene before setStage throws IllegalStateException.
		try {
			manager.changeScene("one");
			fail("no stage");
		} catch (IllegalStateException expected) {
		}
		manager.setStage(stage);
		
		// Starting the first scene puts its clip on the stage and loads its image.
		manager.startFirstScene();
		assertEquals(Arrays.asList(new Object[] {first}), stage.getChildren());
		assertNotNull(red.getImage());
		stage.nextFrame();
		
		// Leaving scene one releases its image.
		manager.changeScene("two");
		assertEquals(Arrays.asList(new Object[] {second}), stage.getChildren());
		assertNull(red.getImage());
		try {
			// An unknown name throws and leaves the current scene as it was.
			manager.changeScene("three");
			fail("unknown scene");
		} catch (SceneNotFoundException expected) {
		}
		assertSame(two, manager.getCurrentScene());
		
		// Returning restarts the timeline at -1 and loads the image again.
		manager.setCurrentScene(one);
		assertEquals(-1, timeline.getCurrentFrame());
		assertNotNull(red.getImage());
	}
	
	@Test
	public void startAnimationSwitchesOnlyClipsThatHaveTheTimeline() {
		Stage stage = new Stage();
		Timeline main = Sprites.timeline("main", NullImageRegion.INSTANCE, 3);
		Timeline jump = Sprites.timeline("jump", NullImageRegion.INSTANCE, 3);
		MovieClip jumper = Sprites.clip("jumper", main);
		jumper.addTimeline(jump);
		Timeline other = Sprites.timeline("main", NullImageRegion.INSTANCE, 3);
		Scene scene = new Scene("scene", stage);
		scene.add(jumper);
		scene.add(Sprites.clip("other", other));
		scene.activate();
		stage.nextFrame();
		
		// Only jumper has a jump timeline. After one more step jump is at 0 and jumper's main
		// stays at 0, while the other clip goes on to 1.
		scene.startAnimation("jump", false);
		stage.nextFrame();
		assertEquals(0, jump.getCurrentFrame());
		assertEquals(0, main.getCurrentFrame());
		assertEquals(1, other.getCurrentFrame());
	}

	@Test
	public void listenersAreToldOfEverySceneChange() {
		Stage stage = new Stage();
		SceneManager manager = new SceneManager();
		manager.setStage(stage);
		manager.register(new Scene("one", stage));
		manager.register(new Scene("two", stage));
		final int[] told = new int[1];
		manager.addSceneManagerListener(new SceneManagerListener() {
			public void sceneChanged(SceneManagerEvent event) {
				told[0]++;
			}
		});
		// Starting counts as a change, so the start plus one change gives 2.
		manager.startFirstScene();
		manager.changeScene("two");
		assertEquals(2, told[0]);
	}

}
