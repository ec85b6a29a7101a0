package com.lanrobex.ooxml;

import java.io.IOException;
import java.util.ArrayList;

/** The comment reference positions (PlcfandRef), each with a 30-byte ATRDPre10. */
public class CommentRefTable extends PlcBase {
	private final ArrayList<Entry> items = new ArrayList<Entry>();

	public CommentRefTable(CachedStreamReader reader, int size) throws IOException {
		super(reader, size);
		int count = this.count();
		for (int i = 0; i < count; i++) {
			Entry entry = new Entry();
			int length = Math.min(Math.max(reader.readShort(), 0), 9);
			StringBuilder initials = new StringBuilder();
			for (int j = 0; j < 9; j++) {
				char c = reader.readChar();
				if (j < length)
					initials.append(c);
			}
			entry.author = initials.toString();
			entry.ownerIndex = reader.readShort();
			reader.readShort();
			reader.readShort();
			entry.tag = reader.readInt();
			this.items.add(entry);
		}
	}

	@Override
	protected int elementSize() {
		return 30;
	}

	public Entry entryAt(int index) {
		return this.items.get(index);
	}

	public int indexAt(int position) {
		for (int i = 0; i < this.count(); i++) {
			if (this.positionAt(i) == position)
				return i;
		}
		return -1;
	}

	public int indexOfTag(int tag) {
		for (int i = 0; i < this.items.size(); i++) {
			if (this.items.get(i).tag == tag)
				return i;
		}
		return -1;
	}

	/** One comment reference: the author's initials, the author index and the bookmark tag of its range. */
	public static final class Entry {
		public String author;
		public int ownerIndex;
		public int tag;
	}
}
