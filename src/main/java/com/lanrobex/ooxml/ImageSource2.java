package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

/**
 * Implementations are Serializable, so their non-transient fields must be serializable too.
 */
public interface ImageSource2 extends Serializable {

	/**
	 * Returns the input stream for this image
	 * 
	 * @throws java.io.IOException
	 */
	public abstract InputStream openStream() throws IOException;

	/**
	 * Returns the name of the image.
	 */
	public abstract String getName();

	public enum ImagePlacement {
		Inline,

		Anchor,

		InlineImage
	}

}
