package com.lanrobex.office;

import java.io.File;

/** Hands out the files a presentation's import writes its sounds and pictures to, under one folder. */
public class TempFileManager {
	private final File root;

	public TempFileManager(File root) {
		this.root = root;
	}

	/** The file {@code name + extension} in the sub-folder {@code folder}, which is made if missing. */
	public File createTempFile(String folder, String name, String extension) {
		File dir = new File(root, folder);
		dir.mkdirs();
		return new File(dir, name + extension);
	}
}
