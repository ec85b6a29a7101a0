package com.lanrobex.ooxml;

/** The built-in paragraph style "Normal", the default every paragraph style is based on. */
public class NormalStyle extends ListRef {
	public NormalStyle() {
		isTableStyleEntry = true;
		setName("Normal");
		setSpecial(true);
		setPriority(0);
		setProperty(1207, BooleanValue2.TRUE_INSTANCE);
		setNumbering(new DefaultParaProps());
		setStyle(new DefaultStyle());
	}
}
