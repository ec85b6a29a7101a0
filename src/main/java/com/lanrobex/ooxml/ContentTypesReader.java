package com.lanrobex.ooxml;

/** Reads the [Content_Types].xml part of a package into a registry. */
public class ContentTypesReader {
	private final ContentPackage contentPackage;
	private final ContentTypeRegistry registry;

	public ContentTypesReader(ContentPackage contentPackage, ContentTypeRegistry registry) {
		this.contentPackage = contentPackage;
		this.registry = registry;
	}

	public void read() throws Exception {
		new ContentTypesPart(contentPackage, registry).load();
	}
}
