/*
 * Reports the timeline as always being on its last frame.
 */
package com.syneto.runtime.stub;

import com.syneto.runtime.Timeline;

public class TimelineStub extends Timeline {

    public boolean isLastFrame() {
	return true;
    }

}
