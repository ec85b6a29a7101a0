package com.lanrobex.ooxml;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** A sound of a binary presentation's sound collection, kept in the record store and written to a file. */
public class SoundResource extends ResourceEntry {
	private final ResourcePath path;
	private byte[] data;
	private File file;

	public SoundResource(ResourcePath p0) {
		this.path = p0;
	}

	@Override
	public ResourcePath getPath() {
		return path;
	}

	public void setData(byte[] p0) {
		this.data = p0;
	}

	/** Writes the sound's bytes to the file. */
	public void store(File p0, byte[] p1) throws IOException {
		FileOutputStream out = new FileOutputStream(p0);
		try {
			out.write(p1);
		} finally {
			out.close();
		}
		this.file = p0;
	}
}
