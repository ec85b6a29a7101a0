/*
 * Converts comment author records to and from fixed 30-byte slots, which the PlcTable base reads
 * and writes one item at a time. The lookups find a position by id, either in the base entries or
 * in the stored records.
 */
package com.lanrobex.ooxml;

import java.io.IOException;

/**
 * An item table of comment author entries (ATRD), each holding a name of up to nine characters, flags and a bookmark tag.
 */
public final class AnnotationRefTable extends PlcTable {

	@Override
	protected final int writeItem(final StreamWriter sw, final Object item) throws IOException {
		return this.writeEntry(sw, (AnnotationRefEntry) item);
	}

	@Override
	protected final Object readItem(final CachedStreamReader sr) throws IOException {
		return this.readFontFace(sr);
	}

	public AnnotationRefTable() {
	}

	public AnnotationRefTable(final CachedStreamReader fileReader, final int size) throws IOException {
		super(fileReader, size);
	}

	/**
	 * Searches the values in the base entries list, not record ids; -1 means no match.
	 */
	public final int indexOfFont(final int fontId) {
		for (int i = 0; i < this.entries.size(); ++i) {
			if (this.entries.get(i) == fontId) {
				return i;
			}
		}
		return -1;
	}

	public final int indexOfFontId(final int fontId) {
		for (int i = 0; i < this.items.size(); ++i) {
			if (((AnnotationRefEntry) this.items.get(i)).fontId == fontId) {
				return i;
			}
		}
		return -1;
	}

	private synchronized AnnotationRefEntry readFontFace(final CachedStreamReader fileReader) throws IOException {
		final AnnotationRefEntry newFont = new AnnotationRefEntry();
		final char[] t = new char[9];
		final int actual = fileReader.readChar();
		for (int i = 0; i < t.length; ++i) {
			t[i] = fileReader.readChar();
		}
		// A count above nine is capped, so only characters actually read are used.
		newFont.name = new String(t, 0, Math.min(actual, 9));
		newFont.flags = fileReader.readInt32();
		// Skips two bytes between the flags and the id.
		fileReader.seek(StreamWriter.SeekOrigin.current, 2L);
		newFont.fontId = fileReader.readInt();
		return newFont;
	}

	private synchronized int writeEntry(final StreamWriter writer, final AnnotationRefEntry Font) throws IOException {
		// Names beyond nine characters are cut; shorter ones get zero padding below.
		writer.writeUnsignedShort(Math.min(Font.name.length(), 9));
		for (int i = 0; i < 9; ++i) {
			if (i >= Font.name.length()) {
				writer.writeChar((char) 0);
			} else {
				writer.writeChar(Font.name.charAt(i));
			}
		}
		writer.writeUnsignedShort(0);
		writer.writeUnsignedShort(0);
		writer.writeUnsignedShort(0);
		writer.writeInt(Font.fontId);
		// A 2-byte count, 18 name bytes, 6 zero bytes and a 4-byte int total 30, as elementSize
		// reports.
		return 30;
	}

	@Override
	public final int elementSize() {
		return 30;
	}

}
