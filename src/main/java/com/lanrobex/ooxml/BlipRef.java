package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.InputStream;

/**
 * An image entry of the document as its log holds it: the image it stands for, which a save may
 * replace (by its copy in the saved package) without changing the entry's index.
 */
public class BlipRef implements ImageSource2 {
	private ImageSource2 source;

	public BlipRef(ImageSource2 source) {
		this.source = source;
	}

	public ImageSource2 getImage() {
		return source;
	}

	public ImageSource2 getSource() {
		return source;
	}

	public ImageSource2 getTarget() {
		return source;
	}

	public void setSource(ImageSource2 source) {
		this.source = source;
	}

	public InputStream openStream() throws IOException {
		return source.openStream();
	}

	public String getName() {
		return source.getName();
	}
}
