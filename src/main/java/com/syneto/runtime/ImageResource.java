package com.syneto.runtime;

import java.awt.Image;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * An image file, read on the first load and dropped on release.
 */
public class ImageResource {
	
	private final String fileName;
	
	private Image image;
	
	public ImageResource(String fileName) {
		this.fileName = fileName;
	}
	
	public void load() {
		// A loaded image is kept, so repeated loads return the same Image.
		if(null != image) return;
		try {
			image = ImageIO.read(new File(fileName));
		} catch (IOException e) {
			// reported below
		}
		// ImageIO.read returns null for a file it cannot decode, and a failed read leaves image
		// null too, so both cases end here with the file name.
		if(null == image) {
			throw new RuntimeException("The image '" +fileName+ "' can't be read");
		}
	}
	
	public void release() {
		if(null != image) {
			image.flush();
		}
		// After release the next load reads the file again.
		image = null;
	}
	
	public Image getImage() {
		return image;
	}

}
