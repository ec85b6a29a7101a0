package com.lanrobex.ooxml;

import java.io.File;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class PictureResource {
	public PictureResource(ResourcePath p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setBlip(BlipData p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setExtension(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void store(File p0, File p1, BlipData p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
