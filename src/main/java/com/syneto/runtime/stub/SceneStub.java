/*
 * Constructs a scene named "stub" on the given stage, and every movie clip id, on every instance,
 * returns one static MovieClipStub.
 */
package com.syneto.runtime.stub;

import com.syneto.runtime.MovieClip;
import com.syneto.runtime.Scene;
import com.syneto.runtime.Stage;

public class SceneStub extends Scene {

    private static final MovieClip movieClip = new MovieClipStub();

    public SceneStub(Stage stage) {
	super("stub", stage);
    }

    public MovieClip getMovieClip(String movieClipId) {
	return movieClip;
    }

}
