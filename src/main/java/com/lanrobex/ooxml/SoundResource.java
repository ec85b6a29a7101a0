package com.lanrobex.ooxml;

import java.io.File;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class SoundResource {
	public SoundResource(ResourcePath p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setData(byte[] p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void store(File p0, byte[] p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
