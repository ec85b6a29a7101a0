/*
 * Holds one textbox link record of three 16-bit values, read in field order from a stream, with
 * equality and hashing over all three fields.
 */
package com.lanrobex.ooxml;

import java.io.IOException;

public final class TextboxLink {
    public short itxbxs;
    public short dcpDepend;
    public short flag;

    public TextboxLink() {
    }

	public TextboxLink(CachedStreamReader r) throws IOException {
		itxbxs = r.readShort();
		dcpDepend = r.readShort();
		flag = r.readShort();
	}

	@Override
    public final String toString() {
        return "itxbxs: " + itxbxs +
        ", dcpDepend: " + dcpDepend +
        ", flag: " + flag;
    }

	@Override
	public final boolean equals(Object obj) {
		if (obj instanceof TextboxLink) {
			TextboxLink o = (TextboxLink) obj;
			return (itxbxs == o.itxbxs && dcpDepend == o.dcpDepend && flag == o.flag);
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// Uses the usual 31-multiplier mix, and each short widens to a signed int first.
		int h = itxbxs;
		h = 31 * h + dcpDepend;
		h = 31 * h + flag;
		return h;
	}
}
