package com.lanrobex.ooxml;

/** The built-in numbering style "No List", the default of the numbering styles. */
public class NoListStyle extends NumberingRef {
	public NoListStyle() {
		isTableStyleEntry = true;
		setName("No List");
		setSpecial(true);
		setVisibleLocked(true);
		setNumbering(new DefaultParaProps());
	}
}
