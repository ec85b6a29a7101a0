package com.lanrobex.ooxml;

/** The built-in table style "Normal Table", the default of the table styles. */
public class NormalTableStyle extends TableBorders {
	public NormalTableStyle() {
		isTableStyleEntry = true;
		setName("Normal Table");
		setSpecial(true);
		setVisibleLocked(true);
	}
}
