/*
 * Checks playback: stage stepping with looping and one-shot timelines, end notification and
 * waiting, stop frames, locks from a lock duration or a locked child, lookup of nested clips by
 * name and class, and nested clips that step and restart with their parent. Most timelines show
 * the null region, so only frame numbers, locks and lookups are under test.
 */
package com.syneto.runtime;

import static org.junit.Assert.*;

import com.syneto.runtime.event.AnimationEvent;
import com.syneto.runtime.event.AnimationListener;

import org.junit.Test;

public class PlaybackTest {
	
	private static final ImageRegion NONE = NullImageRegion.INSTANCE;
	
	/**
	 * A MovieClip subclass used only so a lookup by class can tell it apart.
	 */
	private static class Special extends MovieClip {
		Special(String name) {
			super(name);
		}
	}
	
	/** A clip whose one timeline shows child in each of its frames. */
	private static MovieClip parentOf(String name, MovieClip child, int frames) {
		return Sprites.clip(name, Sprites.timeline("main", child, frames));
	}
	
	@Test
	public void stageStepsEachClipAndALoopingTimelineWraps() {
		Timeline looping = Sprites.timeline("loop", NONE, 3);
		looping.setLoop(true);
		Timeline once = Sprites.timeline("once", NONE, 2);
		Stage stage = new Stage();
		stage.addChild(Sprites.clip("a", looping));
		stage.addChild(Sprites.clip("b", once));
		int[] frames = new int[4];
		for(int i = 0; i < 4; i++) {
			stage.nextFrame();
			frames[i] = looping.getCurrentFrame();
		}
		// After four steps the three-frame loop has gone 0, 1, 2 and back to 0; the two-frame
		// one-shot stops at its last frame, 1.
		assertArrayEquals(new int[] {0, 1, 2, 0}, frames);
		assertEquals(1, once.getCurrentFrame());
	}
	
	@Test
	public void aFinishedTimelineTellsItsListenersOnceAndWakesWaiters() throws Exception {
		final Timeline timeline = Sprites.timeline("once", NONE, 2);
		MovieClip clip = Sprites.clip("a", timeline);
		final int[] told = new int[1];
		timeline.addAnimationListener(new AnimationListener() {
			public void onAnimation(AnimationEvent event) {
				told[0]++;
			}
			public boolean isActive() {
				return true;
			}
		});
		// waitFor blocks the thread until the timeline finishes; the join time limit keeps a hang
		// from stalling the test.
		Thread waiter = new Thread(timeline::waitFor);
		waiter.start();
		for(int i = 0; i < 5; i++) {
			clip.nextFrame();
		}
		waiter.join(5000);
		assertFalse(waiter.isAlive());
		// Five steps against a two-frame timeline still tell the listener only once.
		assertEquals(1, told[0]);
		assertTrue(timeline.isFinished());
		assertEquals(1, timeline.getCurrentFrame());
		// a listener that stays active is kept and told again when the timeline replays
		timeline.clearIndex();
		for(int i = 0; i < 5; i++) {
			clip.nextFrame();
		}
		assertEquals(2, told[0]);
	}
	
	@Test
	public void aStopFrameHoldsTheTimeline() {
		Layer layer = new Layer("layer");
		layer.addFrame(new Frame(NONE, 0, 0, 1.0, 1.0, 1f));
		// With the stop frame at index 1, five steps leave the timeline at 1 and not finished.
		layer.addFrame(NullFrame.STOP_INSTANCE);
		layer.addFrame(new Frame(NONE, 0, 0, 1.0, 1.0, 1f));
		Timeline timeline = new Timeline();
		timeline.addLayer(layer);
		timeline.clearIndex();
		for(int i = 0; i < 5; i++) {
			timeline.nextFrame();
		}
		assertEquals(1, timeline.getCurrentFrame());
		assertFalse(timeline.isFinished());
	}
	
	@Test
	public void lockedBeforeTheLockDurationOrOnALockedChildButNotOnceFinished() {
		Timeline timeline = Sprites.timeline("main", NONE, 3);
		// With lock duration 2 the scene is locked after two steps, at frame 1, and free after the
		// third, at frame 2, the last.
		timeline.setLockDuration(2);
		Scene scene = new Scene("scene", new Stage());
		MovieClip clip = Sprites.clip("a", timeline);
		scene.add(clip);
		clip.nextFrame();
		clip.nextFrame();
		assertTrue(scene.isLocked());
		clip.nextFrame();
		assertFalse(scene.isLocked());
		
		Timeline childTimeline = Sprites.timeline("main", NONE, 5);
		childTimeline.setLockDuration(5);
		// The parent lasts two frames and the child five with lock 5. The parent is locked while
		// its child is, but after its third step the parent has finished and is no longer locked
		// though the child still is.
		MovieClip parent = parentOf("parent", Sprites.clip("child", childTimeline), 2);
		parent.nextFrame();
		parent.nextFrame();
		assertTrue(parent.isLock());
		parent.nextFrame();
		assertTrue(childTimeline.isLocked());
		assertFalse(parent.isLock());
	}
	
	@Test
	public void nestedClipsAreFoundDepthFirst() {
		// Child and grandchild are both named x; only the grandchild is a Special.
		MovieClip grandchild = new Special("x");
		grandchild.addTimeline(Sprites.timeline("main", NONE, 1));
		MovieClip child = parentOf("x", grandchild, 1);
		MovieClip parent = parentOf("parent", child, 1);
		Scene scene = new Scene("scene", new Stage());
		scene.add(parent);
		
		assertSame(parent, scene.findMovieClip("parent"));
		assertSame(parent, scene.getMovieClip(MovieClip.class));
		// The scene looks only at its own clips, so the nested Special is not found there.
		assertNull(scene.getMovieClip(Special.class));
		// By name the nearer child wins; by class the search reaches the grandchild.
		assertSame(child, parent.findChildMovieClip("x"));
		assertSame(grandchild, parent.findChildMovieClip(Special.class));
		assertNull(parent.findChildMovieClip("none"));
	}
	
	@Test
	public void aNestedClipPlaysAlongAndRestartsWithItsParent() {
		Timeline childTimeline = Sprites.timeline("main", NONE, 5);
		MovieClip parent = parentOf("parent", Sprites.clip("child", childTimeline), 3);
		Timeline other = Sprites.timeline("other", NONE, 3);
		parent.addTimeline(other);
		parent.nextFrame();
		parent.nextFrame();
		// Two parent steps move the child to frame 1, since it starts at 0 on the first step.
		assertEquals(1, childTimeline.getCurrentFrame());
		
		// Restarting without cancelPrecedings, even back on main, leaves the child at 1;
		// restarting with it returns the child to -1.
		parent.changeCurrentTimeline(other, false);
		parent.changeCurrentTimeline(null, false);
		assertEquals(1, childTimeline.getCurrentFrame());
		parent.changeCurrentTimeline(null, true);
		assertEquals(-1, childTimeline.getCurrentFrame());
		
		parent.nextFrame();
		// Clearing child animation sends the child back to -1 after it had moved again.
		parent.getTimeline("main").clearAllChildMovieClipElementAnimation();
		assertEquals(-1, childTimeline.getCurrentFrame());
	}

}
