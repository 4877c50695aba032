/*
 * Checks that the sound manager plays and returns sounds by id, and that it rejects a null sound,
 * a null id and an unknown id, each with its own exception.
 */
package com.syneto.runtime;

import static org.junit.Assert.*;

import org.junit.Test;

public class SoundManagerTest {
	
	/**
	 * Counts play calls so a test can see which sound played.
	 */
	private static class CountingSound implements Sound {
		private final String id;
		int played;
		CountingSound(String id) {
			this.id = id;
		}
		public void play() {
			played++;
		}
		public String getId() {
			return id;
		}
	}
	
	@Test
	public void playsTheSoundWithThatId() {
		SoundManager manager = new SoundManager();
		CountingSound bell = new CountingSound("bell");
		manager.addSound(bell);
		manager.addSound(new CountingSound("horn"));
		// Only bell plays; horn is there to show the id picks out a single sound.
		manager.playSound("bell");
		assertEquals(1, bell.played);
		assertSame(bell, manager.getSound("bell"));
	}
	
	@Test
	public void rejectsANullSoundOrIdAndAnUnknownId() {
		SoundManager manager = new SoundManager();
		try {
			manager.addSound(null);
			fail("null sound");
		} catch (IllegalArgumentException expected) {
		}
		try {
			manager.addSound(new CountingSound(null));
			fail("null id");
		} catch (IllegalArgumentException expected) {
		}
		try {
			manager.playSound("bell");
			fail("unknown id");
		} catch (SoundNotFoundException expected) {
		}
	}

}
