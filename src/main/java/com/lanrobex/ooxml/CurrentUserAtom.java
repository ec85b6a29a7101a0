package com.lanrobex.ooxml;

import java.io.IOException;

/**
 * The CurrentUserAtom of a binary presentation's "Current User" stream (MS-PPT 2.3.2): it gives
 * the offset of the latest UserEditAtom in the "PowerPoint Document" stream.
 */
public class CurrentUserAtom {
	private final int offsetToCurrentEdit;

	public CurrentUserAtom(SeekableInputStream input) throws IOException {
		byte[] data = new byte[20];
		if (input.read(data) != data.length) {
			throw new CorruptFileException();
		}
		// rh (8 bytes), size (4), headerToken (4), offsetToCurrentEdit (4)
		if ((LittleEndian.getInt(data, 2) & 0xFFFF) != 0x0FF6) {
			throw new CorruptFileException();
		}
		offsetToCurrentEdit = LittleEndian.getInt(data, 16);
	}

	public int getLatestEditOffset() {
		return offsetToCurrentEdit;
	}
}
