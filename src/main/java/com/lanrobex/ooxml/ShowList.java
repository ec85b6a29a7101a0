package com.lanrobex.ooxml;

/** The fonts of a binary presentation's font collection, as the presentation reader takes them (DocumentInfo.getShowList). */
public class ShowList {
	private final FontCollectionEntry[] entries;

	public ShowList(FontCollectionEntry[] entries) {
		this.entries = entries;
	}

	public FontCollectionEntry[] getEntries() {
		return entries;
	}
}
