package com.lanrobex.ooxml;

/** The fonts of a binary presentation's font collection, as the presentation reader takes them (DocumentInfo.getShowList). */
public class FontCollectionList {
	private final FontCollectionEntry[] entries;

	public FontCollectionList(FontCollectionEntry[] entries) {
		this.entries = entries;
	}

	public FontCollectionEntry[] getEntries() {
		return entries;
	}
}
