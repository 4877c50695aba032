/*
 * Checks the resource manager's lookup of regions by name and its caching of loaded images, plus
 * an image resource's single read, its release, and its error for a file ImageIO cannot read.
 */
package com.syneto.runtime;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Image;
import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ResourceManagerTest {
	
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	@Test
	public void givesRegionsByNameAndEachImageFileLoadedOnce() throws Exception {
		ResourceManager resources = new ResourceManager();
		// A region with no resource is enough here, since lookup only uses the name.
		ImageRegion region = new ImageRegion(null, "region", 0, 0, 1, 1, 0, 0);
		resources.addImageRegion(region);
		assertSame(region, resources.getImageRegion("region"));
		try {
			resources.getImageRegion("none");
			fail("unknown region");
		} catch (RuntimeException expected) {
		}
		
		String name = Sprites.writeImage(folder, Color.RED).getPath();
		// The written image is 4 wide; loading the same path again returns the same Image, and a
		// missing file gives null rather than an exception.
		Image image = resources.loadResource(name);
		assertEquals(4, image.getWidth(null));
		assertSame(image, resources.loadResource(name));
		assertNull(resources.loadResource(new File(folder.getRoot(), "missing.png").getPath()));
	}
	
	@Test
	public void anImageResourceIsReadOnceAndAnUnreadableOneIsReported() throws Exception {
		ImageResource resource = new ImageResource(Sprites.writeImage(folder, Color.RED).getPath());
		resource.load();
		Image image = resource.getImage();
		resource.load();
		assertSame(image, resource.getImage());
		resource.release();
		assertNull(resource.getImage());
		
		// An empty file with a png name cannot be read, so load throws and the message names the
		// path.
		File text = folder.newFile("text.png");
		try {
			new ImageResource(text.getPath()).load();
			fail("unreadable image");
		} catch (RuntimeException expected) {
			assertTrue(expected.getMessage().contains(text.getPath()));
		}
	}

}
