package com.lanrobex.ooxml;

/** The fonts of a binary presentation's font collection, as the presentation reader takes them (DocumentInfo.getShowList). */
public class ShowList {
	private final ShowEntry[] entries;

	public ShowList(ShowEntry[] entries) {
		this.entries = entries;
	}

	public ShowEntry[] getEntries() {
		return entries;
	}
}
