package com.lanrobex.ooxml;

import java.io.IOException;

/** The bookmark end positions (PlcfBkl): character positions only. */
public class BookmarkEndTable extends PlcBase {
	public BookmarkEndTable(CachedStreamReader reader, int size) throws IOException {
		super(reader, size);
	}
}
