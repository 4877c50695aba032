/*
 * Keeps two name-keyed tables: image regions registered through addImageRegion, and images read on
 * demand through loadResource. An image is cached after its first successful load, so later
 * requests return the same object. A failed load is logged, returns null and is not cached, so the
 * next call tries to read it again.
 */
package com.syneto.runtime;

import com.syneto.runtime.log.Log;
import com.syneto.runtime.log.LogFactory;

import java.awt.Image;
import java.util.Hashtable;
import java.util.Map;

public class ResourceManager {
	
	private static final Log LOG = LogFactory.getLog(ResourceManager.class);
	
	private final Map regions = new Hashtable();
	
	private final Map images = new Hashtable();
	
	private MemoryManager memoryManager = new MemoryManager();
	
	public ImageRegion getImageRegion(String name) {
		ImageRegion region = (ImageRegion)regions.get(name);
		
		if(null == region) {
			// An unknown region name throws instead of returning null.
			throw new RuntimeException("The image '" +name+ "' doesn't exist");
		}
		
		return region;
	}
	
	public void addImageRegion(ImageRegion region) {
		regions.put(region.getName(), region);
	}
	
	public Image loadResource(String name) {
		return loadImage(name);
	}
	
	/**
	 * Reads the image file of that name the first time and keeps it; an unreadable one gives null.
	 */
	private Image loadImage(String name) {
		Image image = (Image) images.get(name);
		if(null != image) {
			return image;
		}
		ImageResource resource = new ImageResource(name);
		try {
			resource.load();
		} catch (RuntimeException e) {
			LOG.warn(e.getMessage());
			return null;
		}
		images.put(name, resource.getImage());
		return resource.getImage();
	}

}
