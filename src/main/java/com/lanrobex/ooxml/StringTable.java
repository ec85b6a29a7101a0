package com.lanrobex.ooxml;

import java.io.IOException;
import java.util.Vector;

/**
 * A table of strings, stored either as Unicode characters or as 16-bit values,
 * each optionally followed by extra data that is skipped.
 */
public final class StringTable {

	public Vector strings;
	private int extraDataSize;
	public boolean unicode;

	public StringTable() {
		this.strings = new Vector();
		this.extraDataSize = 0;
		this.unicode = true;
	}

	public StringTable(final CachedStreamReader reader) throws IOException {
		int count = reader.readInt32();
		if (count == 65535) {
			count = reader.readInt32();
			this.unicode = true;
		}
		this.extraDataSize = reader.readInt32();
		if (count < 0) {
			throw new CorruptFileException();
		}
		this.strings = new Vector();
		for (int i = 0; i < count; ++i) {
			if (this.unicode) {
				final int length = reader.readInt32();
				if (length < 0) {
					throw new CorruptFileException();
				}
				final StringBuilder chars = new StringBuilder();
				for (int j = 0; j < length; ++j) {
					chars.append(reader.readChar());
				}
				this.strings.add(chars.toString());
			} else {
				final short length = reader.readUnsignedShort();
				final char[] bytes = new char[length];
				for (int k = 0; k < length; ++k) {
					bytes[k] = (char) reader.readUnsignedShort();
				}
				this.strings.add(new String(bytes));
			}
			if (this.extraDataSize > 0) {
				reader.seek(StreamWriter.SeekOrigin.current, this.extraDataSize);
			}
		}
	}

}
