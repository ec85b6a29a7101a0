package com.lanrobex.ooxml;

import java.io.IOException;

/** The comment range starts (PlcfAtnBkf); endIndices holds each start's index into the comment range ends. */
public class CommentStartTable extends PlcBase {
	public IntList endIndices;

	public CommentStartTable(CachedStreamReader reader, int size) throws IOException {
		super(reader, size);
		int count = this.count();
		this.endIndices = new IntList(count);
		for (int i = 0; i < count; i++) {
			this.endIndices.add(reader.readInt32());
			reader.readShort();
		}
	}

	@Override
	protected int elementSize() {
		return 4;
	}
}
