package com.lanrobex.ooxml;

/**
 * The properties of one list level: 900 its start, 902 its number format (0 decimal, 23 bullet),
 * 904 its paragraph style, 907 its label text, 909 and 910 the run properties of its label.
 * DEFAULT holds what a level gives when it does not say.
 */
public class LevelProps extends ElementProperties {
	public static final LevelProps DEFAULT = new LevelProps();

	static {
		DEFAULT.put(900, IntValue2.ZERO);
		DEFAULT.put(902, IntValue2.ZERO);
	}

	public void put(int key, Object value) {
		put(key, (PropertyValue) value);
	}

	public void setProperty(int key, Object value) {
		put(key, (PropertyValue) value);
	}
}
