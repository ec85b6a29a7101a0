package com.lanrobex.ooxml;

/** A run of character formatting in a PPT text block: {@code count} characters sharing {@code record}. */
public class FontRun {
	public int count;
	public PropertyRecord record;
	public CharFormat charFormat;

	public CharFormat getBulletFormat() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
