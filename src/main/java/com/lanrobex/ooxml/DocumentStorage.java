package com.lanrobex.ooxml;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/** Working files of an open document, kept by name in one directory. */
public class DocumentStorage {
	protected final File directory;

	public DocumentStorage(File directory) {
		this.directory = directory;
		directory.mkdirs();
	}

	/** The named file opened for reading and writing; created when missing, not truncated. */
	public RandomAccessFile openFile(String name) throws IOException {
		return new RandomAccessFile(new File(directory, name), "rw");
	}
}
