package com.lanrobex.ooxml;

import java.io.IOException;

/**
 * A piece of a .doc's text (PCD): where its characters are in the WordDocument stream, and whether
 * they take two bytes each (wide) or one (compressed, 8-bit).
 */
public class RunDescriptor {
	public int base;
	public boolean direct;
	public int fileOffset;
	public boolean unicode;
	public boolean wide;
	public RunDescriptor() {
	}
	/** Reads a PCD: two bytes of flags, the FcCompressed (bit 30: 8-bit text at half the offset), the prm. */
	public RunDescriptor(CachedStreamReader reader) throws IOException {
		reader.readShort();
		int fc = reader.readInt();
		reader.readShort();
		wide = unicode = direct = (fc & 0x40000000) == 0;
		fileOffset = base = direct ? fc : (fc & ~0x40000000) / 2;
	}
}
