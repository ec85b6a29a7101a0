package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class BlipRef implements ImageSource2 {
	public BlipRef(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ImageSource2 getImage() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ImageSource2 getSource() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ImageSource2 getTarget() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setSource(ImageSource2 p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public java.io.InputStream openStream() throws java.io.IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String getName() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
