package com.syneto.runtime;

import com.syneto.runtime.log.Log;
import com.syneto.runtime.log.LogFactory;

import java.awt.Image;
import java.util.Hashtable;
import java.util.Map;

/**
 * Name-keyed lookup of image regions and images. Hashtable rejects null keys and values.
 */
public class ResourceManager {
	
	private static final Log LOG = LogFactory.getLog(ResourceManager.class);
	
	private final Map regions = new Hashtable();
	
	private final Map images = new Hashtable();
	
	private MemoryManager memoryManager = new MemoryManager();
	
	/**
	 * Throws instead of returning null when the name is unknown.
	 */
	public ImageRegion getImageRegion(String name) {
		ImageRegion region = (ImageRegion)regions.get(name);
		
		if(null == region) {
			throw new RuntimeException("The image '" +name+ "' doesn't exist");
		}
		
		return region;
	}
	
	public void addImageRegion(ImageRegion region) {
		// A region with a name that is already registered replaces the earlier one.
		regions.put(region.getName(), region);
	}
	
	public Image loadResource(String name) {
		Image image = loadImage(name);
		if(null != image) {
			return image;
		}
		return null;
	}
	
	private Image loadImage(String name) {
		return (Image) images.get(name);
	}

}
