/*
 * Checks that the stub environment answers lookups with shared placeholders: two different scene
 * ids give the same scene, two clip ids the same clip, and a timeline already on its last frame,
 * so waitFor returns instead of blocking. changeScene leaves no current scene.
 */
package com.syneto.runtime.stub;

import static org.junit.Assert.*;

import com.syneto.runtime.MovieClip;
import com.syneto.runtime.Scene;
import com.syneto.runtime.SceneManager;
import com.syneto.runtime.Timeline;

import org.junit.Test;

public class AnimationEnvironmentStubTest {

    @Test
    public void everyIdGivesTheSharedSceneClipAndAFinishedTimeline() {
        AnimationEnvironmentStub environment = new AnimationEnvironmentStub();
        SceneManager scenes = environment.getSceneManager();
        scenes.changeScene("anything");
        assertNull(scenes.getCurrentScene());
        Scene scene = scenes.getScene("one");
        assertSame(scene, scenes.getScene("two"));
        MovieClip clip = scene.getMovieClip("a");
        assertSame(clip, scene.getMovieClip("b"));
        Timeline timeline = clip.getTimeline("walk");
        assertTrue(timeline.isLastFrame());
        timeline.waitFor();
    }

}
