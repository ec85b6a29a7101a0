package com.lanrobex.office;

import java.io.File;
import java.io.IOException;

/** Temporary files of one open document, under its own folder: a file per (group, name, suffix). */
public class TempFileManager {
	private final File root;

	public TempFileManager(File root) {
		this.root = root;
	}

	/** A new empty file root/group/name+suffix (a suffix without its dot gets one). */
	public File createTempFile(String group, String name, String extension) throws IOException {
		File dir = new File(root, group);
		if (!dir.isDirectory() && !dir.mkdirs()) {
			throw new IOException("Cannot create " + dir);
		}
		String suffix = extension == null || extension.isEmpty() || extension.startsWith(".") ? (extension == null ? "" : extension) : "." + extension;
		File file = new File(dir, name + suffix);
		if (!file.exists() && !file.createNewFile()) {
			throw new IOException("Cannot create " + file);
		}
		return file;
	}

	/** Removes the folder and everything in it. */
	public void clear() {
		delete(root);
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}
}
