package com.lanrobex.ooxml;

/** A date field of a text (DateTimeMCAtom or GenericDateMCAtom, MS-PPT 2.9.46): the character position it stands at. */
public class DateField extends RecordItem {
	public DateField(byte[] data, int offset, int length) {
		super(data, offset, length);
	}
}
