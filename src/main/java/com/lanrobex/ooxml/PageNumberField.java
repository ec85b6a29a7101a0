package com.lanrobex.ooxml;

/** The footer field of a text (FooterMCAtom, MS-PPT 2.9.49): the character position it stands at. */
public class PageNumberField extends RecordItem {
	public PageNumberField(byte[] data, int offset, int length) {
		super(data, offset, length);
	}
}
