package com.lanrobex.ooxml;

import java.io.File;

/** A media part of a presentation package (a picture, a sound), extracted to a file. */
public class MediaPart {
	private final File file;

	public MediaPart(File file) {
		this.file = file;
	}
	public File getFile() {
		return this.file;
	}
}
