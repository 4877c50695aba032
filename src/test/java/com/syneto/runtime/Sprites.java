package com.syneto.runtime;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.junit.rules.TemporaryFolder;

/**
 * Test helper: 4x4 images of one colour written as PNG files, and clips that move a region.
 */
class Sprites {
	
	/**
	 * Uses TYPE_INT_RGB, so the image has no alpha. Each call writes a new file in the folder.
	 */
	static File writeImage(TemporaryFolder folder, Color color) throws IOException {
		BufferedImage image = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(color);
		g.fillRect(0, 0, 4, 4);
		g.dispose();
		File file = folder.newFile();
		ImageIO.write(image, "png", file);
		return file;
	}
	
	/**
	 * Frame i shows the region at (5 + 10 * i, 5).
	 */
	static Timeline timeline(String name, ImageRegion region, int frames) {
		Layer layer = new Layer("layer");
		for(int i = 0; i < frames; i++) {
			// Frames sit 10 apart on x at a fixed y of 5, so frame 2 is at (25, 5).
			layer.addFrame(new Frame(region, 5 + 10 * i, 5, 1.0, 1.0, 1f));
		}
		Timeline timeline = new Timeline(name);
		timeline.addLayer(layer);
		return timeline;
	}
	
	static MovieClip clip(String name, Timeline timeline) {
		MovieClip clip = new MovieClip(name);
		clip.addTimeline(timeline);
		return clip;
	}

}
