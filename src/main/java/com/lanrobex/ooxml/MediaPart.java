package com.lanrobex.ooxml;

import java.io.File;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class MediaPart extends NotesMasterObject {
	public File getFile() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
