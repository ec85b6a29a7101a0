package com.lanrobex.ooxml;

/** The OutlineTextRefAtom of a shape (MS-PPT 2.9.78): the index of its text among its slide's texts in the slide list. */
public class OutlineTextRefRecord extends RecordItem {
	public OutlineTextRefRecord(byte[] data, int offset, int length) {
		super(data, offset, length);
	}

	public int getValue() {
		return readInt(0);
	}
}
