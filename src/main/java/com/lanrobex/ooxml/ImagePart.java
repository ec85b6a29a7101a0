package com.lanrobex.ooxml;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** An image copied into the document's own storage (see RangeTransfer.writeImage): the stored file and the image's name. */
public class ImagePart implements ImageSource2 {
	private final String path;
	private final String name;

	public ImagePart(String path, String name) {
		this.path = path;
		this.name = name;
	}

	@Override
	public InputStream openStream() throws IOException {
		return new FileInputStream(path);
	}

	@Override
	public String getName() {
		return name;
	}
}
