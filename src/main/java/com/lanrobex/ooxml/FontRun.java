package com.lanrobex.ooxml;

/** A run of character formatting in a PPT text block: {@code count} characters sharing {@code record}. */
public class FontRun {
	public int count;
	public PropertyRecord record;

	/** The character format the run's bullet takes: the run's own. */
	public CharFormat getBulletFormat() {
		return record;
	}
}
