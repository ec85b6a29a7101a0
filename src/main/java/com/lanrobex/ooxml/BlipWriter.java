package com.lanrobex.ooxml;

import com.lanrobex.ooxml.ImageSource2.ImagePlacement;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class BlipWriter extends ShapeGeometry implements ImageSource2 {
	public BlipWriter() {
		
	}
	public BlipWriter(DataReader p0, int p1, ImagePlacement p2) throws java.io.IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public BlipWriter attach(StreamWriter p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static BlipWriter create(StreamWriter p0, ImageSource2 p1, int p2, int p3, int p4, int p5, int p6) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static int create(StreamWriter p0, int p1, int p2, int p3) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void load(CachedStreamReader p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Result write(StreamWriter p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public BlipWriter writeTo(StreamWriter p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public java.io.InputStream openStream() throws java.io.IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String getName() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
