package com.lanrobex.ooxml;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** A sound of a binary presentation's sound collection, kept in the record store and written to a file. */
public class SoundResource extends ResourceEntry {
	private final ResourcePath path;
	private byte[] data;
	private File file;

	public SoundResource(ResourcePath path) {
		this.path = path;
	}

	@Override
	public ResourcePath getPath() {
		return path;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	/** Writes the sound's bytes to the file. */
	public void store(File file, byte[] soundData) throws IOException {
		FileOutputStream out = new FileOutputStream(file);
		try {
			out.write(soundData);
		} finally {
			out.close();
		}
		this.file = file;
	}
}
