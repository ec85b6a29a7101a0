/*
 * A PLC table of 22-byte TextboxStoreEntry items. readItem builds each entry from the stream, and
 * writeItem writes the fields back as two ints, a short and three ints. toString prints each CP
 * with its entry and treats the last entry it prints as a terminator.
 */
package com.lanrobex.ooxml;

import java.io.IOException;

public final class TextboxTable extends PlcTable {

	@Override
	protected final int writeItem(StreamWriter output, Object item) throws IOException {
		TextboxStoreEntry txbx = (TextboxStoreEntry) item;
		output.writeInt(txbx.reusableNext);
		output.writeInt(txbx.reusableCount);
		output.writeShort(txbx.reusableFlag);
		output.writeInt(txbx.txbxCount);
		output.writeInt(txbx.lid);
		output.writeInt(txbx.reserved);
		// 4 + 4 + 2 + 4 + 4 + 4 = 22 bytes, the same as elementSize.
		return 22;
	}

	@Override
	protected final Object readItem(CachedStreamReader r) throws IOException {
		return new TextboxStoreEntry(r);
	}

	public final int addItem(int cp, TextboxStoreEntry bookmark) {
		entries.add(cp);
		items.add(bookmark);
		return items.size() - 1;
	}

	public final boolean isEmpty() {
		return items.isEmpty();
	}

	public TextboxTable() {

	}

	public TextboxTable(CachedStreamReader reader, int length) throws IOException {
		super(reader, length);
	}

	@Override
	public final String toString() {
		final StringBuilder builder = new StringBuilder();
		// The loop stops one short of the CP count, so index entries.size() - 2 is the last one
		// visited.
		for (int i = 0; i < entries.size() - 1; i++) {
			int id = entries.get(i);
			builder.append("CP: ");
			builder.append(id);

			final TextboxStoreEntry bk = (TextboxStoreEntry) findByKey(id);
			if (bk != null) {
				// For the last visited CP only the reuse fields are printed; with 4 CPs, that is i
				// = 2.
				if (i == entries.size() - 2) {
					builder.append(" TXBX: ");
					// This is the terminator.
					builder.append("fReusable: ");
					builder.append("ignored");
					builder.append(", iNextReuse: ");
					builder.append(bk.reusableNext);
					builder.append(", cReusable: ");
					builder.append(bk.reusableCount);
					builder.append("\n");
				} else {
					builder.append(" TXBX: ");
					builder.append(bk.toString());
					builder.append("\n");

				}
			} else {
				builder.append(" TXBX:  ");
				builder.append("\n");
			}
		}
		return builder.toString();
	}

	@Override
	public final int elementSize() {
		return 22;
	}

}
