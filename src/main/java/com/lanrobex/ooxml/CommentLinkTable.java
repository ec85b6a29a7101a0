package com.lanrobex.ooxml;

import java.io.IOException;

/** The comment range bookmark names (SttbfAtnBkmk); each entry's extra data (ATNBE) holds the tag that links a range to its comment. */
public class CommentLinkTable {
	private final IntList tags = new IntList();

	public CommentLinkTable(CachedStreamReader reader) throws IOException {
		int count = reader.readInt32();
		if (count == 0xFFFF)
			count = reader.readInt32();
		int extraSize = reader.readInt32();
		for (int i = 0; i < count; i++) {
			int length = reader.readInt32();
			reader.seek(StreamWriter.SeekOrigin.current, length * 2);
			reader.readShort();
			this.tags.add(reader.readInt());
			if (extraSize > 6)
				reader.seek(StreamWriter.SeekOrigin.current, extraSize - 6);
		}
	}

	public int tagAt(int index) {
		return this.tags.get(index);
	}
}
