package com.lanrobex.ooxml;

/** The slide number field of a text (SlideNumberMCAtom, MS-PPT 2.9.45): the character position it stands at. */
public class SlideNumberField extends RecordItem {
	public SlideNumberField(byte[] data, int offset, int length) {
		super(data, offset, length);
	}
}
