package com.lanrobex.ooxml;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * An OPC package: the ZIP file of an OOXML document, whose entries are the parts
 * ([Content_Types].xml, _rels/.rels, word/document.xml, ...).
 */
public class ContentPackage extends ZipFile {

	public ContentPackage(File file) throws IOException {
		super(file);
	}

	public static ContentPackage open(File file) throws IOException {
		return new ContentPackage(file);
	}

	/**
	 * A package given as a stream (a decrypted package) is copied to a temporary file first, which
	 * is removed when the package is closed.
	 */
	public static ContentPackage open(InputStream input) throws IOException {
		final File temp = File.createTempFile("package", ".zip");
		try {
			OutputStream out = new FileOutputStream(temp);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = input.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
			}
			return new ContentPackage(temp) {
				@Override
				public void close() throws IOException {
					try {
						super.close();
					} finally {
						temp.delete();
					}
				}
			};
		} catch (IOException | RuntimeException e) {
			temp.delete();
			throw e;
		}
	}

	/** The content of a part; null when the package has no such part. */
	public InputStream openStream(ZipEntry entry) throws IOException {
		return entry == null ? null : getInputStream(entry);
	}
}
