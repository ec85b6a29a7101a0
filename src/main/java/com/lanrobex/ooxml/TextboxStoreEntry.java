/*
 * Holds six fields read in a fixed order, five ints and a short, 22 bytes in all. reusableFlag
 * decides which fields toString reports, and equals compares every field.
 */
package com.lanrobex.ooxml;

import java.io.IOException;

/**
 * A textbox entry that is either reusable or holds a textbox count and a language id.
 */
public final class TextboxStoreEntry {

	public int reusableNext;
	public int reusableCount;
	public short reusableFlag;
	int txbxCount;
	public int lid;
	int reserved;

	public TextboxStoreEntry() {
	}

	public TextboxStoreEntry(final CachedStreamReader reader) throws IOException {
		this.reusableNext = reader.readInt();
		this.reusableCount = reader.readInt();
		// A short sits between the ints, so the fields after it are not 4-byte aligned.
		this.reusableFlag = reader.readShort();
		this.txbxCount = reader.readInt();
		this.lid = reader.readInt();
		this.reserved = reader.readInt();
	}

	@Override
	public final String toString() {
		final StringBuffer buff = new StringBuffer();
		// A positive flag selects the reusable form; zero or negative selects the form that
		// reports lid.
		if (this.reusableFlag > 0) {
			buff.append("fReusable: ");
			buff.append(this.isReusable());
			buff.append(", iNextReuse: ");
			buff.append(this.reusableNext);
			buff.append(", cReusable: ");
			buff.append(this.reusableCount);
		} else {
			buff.append("fReusable: ");
			buff.append(this.isReusable());
			buff.append(", cTxbx: ");
			buff.append(this.reusableNext);
			buff.append(", lid: ");
			buff.append(this.lid);
		}
		return buff.toString();
	}

	@Override
	public final boolean equals(final Object rhs) {
		if (rhs instanceof TextboxStoreEntry) {
			final TextboxStoreEntry entry = (TextboxStoreEntry) rhs;
			// Compares all six fields, including reserved, so entries that differ only there are
			// unequal.
			return this.reusableNext == entry.reusableNext && this.reusableCount == entry.reusableCount && this.reusableFlag == entry.reusableFlag && this.txbxCount == entry.txbxCount
					&& this.lid == entry.lid && this.reserved == entry.reserved;
		}
		return false;
	}

	public final boolean isReusable() {
		// Only positive values count; a negative short is treated as not reusable.
		return this.reusableFlag > 0;
	}
}
