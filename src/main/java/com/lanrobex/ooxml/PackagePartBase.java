package com.lanrobex.ooxml;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;

/** Reads parts of a content package by their path in the package. */
public class PackagePartBase {
	protected final ContentPackage archive;

	public PackagePartBase(ContentPackage archive) {
		this.archive = archive;
	}

	/** The content of the part at {@code path} ("word/document.xml"). */
	public InputStream getInputStream(String path) throws IOException {
		ZipEntry entry = archive.getEntry(path);
		if (entry == null) {
			throw new FileNotFoundException(path);
		}
		return archive.getInputStream(entry);
	}
}
