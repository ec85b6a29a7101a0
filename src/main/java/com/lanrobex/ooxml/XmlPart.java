package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;

/** An XML part of a content package, parsed with {@link XmlParser} into the handler of its root element. */
public abstract class XmlPart extends XmlParser {
	protected final ContentPackage contentPackage;

	public XmlPart(ContentPackage contentPackage) {
		this.contentPackage = contentPackage;
	}

	/** The content of the part at {@code partName}; null when the package has no such part. */
	public InputStream openPart(String partName) throws IOException {
		ZipEntry entry = contentPackage.getEntry(partName);
		return entry == null ? null : contentPackage.getInputStream(entry);
	}
}
