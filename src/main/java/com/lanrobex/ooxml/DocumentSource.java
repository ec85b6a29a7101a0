package com.lanrobex.ooxml;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * The working directory of a document being loaded or edited: its transaction logs, text
 * buffers, images and temporary files.
 */
public class DocumentSource extends DocumentStorage {

	public DocumentSource(File directory) {
		super(directory);
	}

	/** The named file opened for reading and writing, or null when it does not exist. */
	public RandomAccessFile open(String name) throws IOException {
		File file = new File(directory, name);
		return file.exists() ? new RandomAccessFile(file, "rw") : null;
	}

	/** The named file opened for reading and writing; created when missing, not truncated. */
	public RandomAccessFile create(String name) throws IOException {
		return openFile(name);
	}

	public RandomAccessFile createOutput(String name) throws IOException {
		return openFile(name);
	}

	public void delete(String name) {
		new File(directory, name).delete();
	}

	public File getFile(String name) {
		return new File(directory, name);
	}

	/**
	 * The last relationship id in use: a document that was not read from a package has none, so
	 * a writer numbers its relationships from 1.
	 */
	public int getRelationshipId() {
		return 0;
	}

	/** The scratch file for content that must be on disk to be read (such as a zip). */
	public File getFile() {
		return getFile("scratch.tmp");
	}

	public File createTempFile(String name) {
		return getFile(name);
	}

	public String getPath(String name) {
		return getFile(name).getAbsolutePath();
	}
}
