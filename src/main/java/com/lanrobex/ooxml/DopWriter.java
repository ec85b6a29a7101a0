package com.lanrobex.ooxml;

import com.lanrobex.ooxml.FileInformationBlock2.FibVersion;

import java.io.IOException;

/**
 * The document properties (DOP) of a .doc being written, in the size the file's version gives
 * them: half-inch default tabs, footnotes and endnotes numbered from 1, the rest zero.
 */
public class DopWriter {
	/** Writes the DOP; its size in bytes. */
	public int write(StreamWriter writer, FibVersion version) throws IOException {
		int size;
		switch (version) {
		case word97:
			size = 500;
			break;
		case word2000:
			size = 544;
			break;
		case word2002:
			size = 594;
			break;
		case word2003:
			size = 616;
			break;
		default:
			size = 674;
			break;
		}
		byte[] dop = new byte[size];
		org.apache.poi.util.LittleEndian.putShort(dop, 2, (short) (1 << 2));
		org.apache.poi.util.LittleEndian.putShort(dop, 10, (short) 720);
		org.apache.poi.util.LittleEndian.putShort(dop, 52, (short) (1 << 2));
		writer.writeBytes(dop);
		return size;
	}
}
