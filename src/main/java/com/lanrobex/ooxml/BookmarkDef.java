package com.lanrobex.ooxml;

import java.io.IOException;

/** A bookmark's start entry (FBKF) of a .doc: the index of its end entry, and two unused bytes. */
public class BookmarkDef {
	public int index;

	public BookmarkDef(int index) {
		this.index = index;
	}

	public BookmarkDef(CachedStreamReader reader) throws IOException {
		this.index = reader.readInt32() & 0xFFFF;
	}
}
