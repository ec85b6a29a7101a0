package com.lanrobex.ooxml;

/** The TextHeaderAtom of a text (MS-PPT 2.9.3): its text type (0 title, 1 body, 2 notes, 4 other, 5 centre body, 6 centre title, 7 half body, 8 quarter body). */
public class TextHeaderAtomRecord extends RecordItem {
	public TextHeaderAtomRecord(byte[] data, int offset, int length) {
		super(data, offset, length);
	}

	public int getValue() {
		return readInt(0);
	}
}
