/*
 * Adapts the item table base so that each item is a BookmarkDef. Reading builds one from the
 * stream, and writing emits its index followed by a zero pad.
 */
package com.lanrobex.ooxml;

import java.io.IOException;

/**
 * An item table whose entries are read as bookmark definitions and written as four bytes each.
 */
public final class BookmarkTable extends PlcTable {

	@Override
	protected final int writeItem(final StreamWriter sw, final Object item) throws IOException {
		// The item must be a BookmarkDef; any other type fails the cast with a ClassCastException.
		return this.writeEntry(sw, (BookmarkDef) item);
	}

	@Override
	protected final Object readItem(final CachedStreamReader sr) throws IOException {
		return this.readEntry(sr);
	}

	public BookmarkTable() {
	}

	public BookmarkTable(final CachedStreamReader fileReader, final int size) throws IOException {
		super(fileReader, size);
	}

	private synchronized BookmarkDef readEntry(final CachedStreamReader fileReader) throws IOException {
		final BookmarkDef bookmark = new BookmarkDef(fileReader);
		return bookmark;
	}

	private synchronized int writeEntry(final StreamWriter writer, final BookmarkDef bookmark) throws IOException {
		// Writes two unsigned shorts, the index and then a zero, so the four bytes returned match
		// elementSize.
		writer.writeUnsignedShort(bookmark.index);
		writer.writeUnsignedShort(0);
		return 4;
	}

	@Override
	public final int elementSize() {
		return 4;
	}

}
