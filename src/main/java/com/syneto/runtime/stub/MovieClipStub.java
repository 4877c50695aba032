/*
 * Every timeline id, on every instance, yields the one static TimelineStub, so all callers share
 * it.
 */
package com.syneto.runtime.stub;

import com.syneto.runtime.MovieClip;
import com.syneto.runtime.Timeline;

public class MovieClipStub extends MovieClip {

    private static final Timeline timeline = new TimelineStub();

    public Timeline getTimeline(String timelineId) {
	return timeline;
    }

}
