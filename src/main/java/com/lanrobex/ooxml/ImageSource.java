package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.InputStream;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface ImageSource {
	public default ImageFormat getFormat() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default InputStream openStream() throws IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
