package com.lanrobex.ooxml;

/** The shows of a binary presentation. */
public class ShowList {
	private final ShowEntry[] entries;

	public ShowList(ShowEntry[] entries) {
		this.entries = entries;
	}

	public ShowEntry[] getEntries() {
		return entries;
	}
}
