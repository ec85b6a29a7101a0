package com.lanrobex.ooxml;

/**
 * The HeadersFootersAtom of a slide's headers and footers (MS-PPT 2.7.2): the date format and the
 * flags saying which of date (today's or the user's), slide number, header and footer show.
 */
public class HeaderFooterAtom extends RecordItem {
	public HeaderFooterAtom(byte[] data, int offset, int length) {
		super(data, offset, length);
	}

	/** Nothing is to be set up before the flags are read. */
	public void prepare() {
	}

	public void finish() {
	}

	public void close() {
	}

	/** The format of the date (formatId). */
	public short getBulletValue() {
		return (short) readShort(0);
	}

	/** Whether the date is the user's text (fHasUserDate). */
	public boolean hasCharText() {
		return (readShort(2) & 0x4) != 0;
	}

	/** Whether the date is today's (fHasTodayDate). */
	public boolean isAutoNumbered() {
		return (readShort(2) & 0x2) != 0;
	}

	boolean has(int flag) {
		return (readShort(2) & flag) != 0;
	}
}
