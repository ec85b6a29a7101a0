package com.lanrobex.ooxml;

/**
 * A set of run (character) properties. INSTANCE holds the value every run key has when neither the
 * run, its styles nor the document's defaults give one: 100 font, 104 italic, 105 bold,
 * 106 underline, 107 size in half points, 108 colour, 109 shading colour, 112 baseline,
 * 113 underline colour, 114 strike, 115 emboss or outline, 119 highlight, 127 small caps,
 * 128 all caps.
 */
public class DefaultStyle extends PropertySet2 {
	public static final DefaultStyle INSTANCE = new DefaultStyle();

	static {
		INSTANCE.put(100, IntValue2.ZERO);
		INSTANCE.put(104, BooleanValue2.FALSE_INSTANCE);
		INSTANCE.put(105, BooleanValue2.FALSE_INSTANCE);
		INSTANCE.put(106, IntValue2.ZERO);
		INSTANCE.put(107, IntValue2.of(20));
		INSTANCE.put(108, Color5.AUTO);
		INSTANCE.put(109, Color5.AUTO);
		INSTANCE.put(112, IntValue2.ZERO);
		INSTANCE.put(113, Color5.AUTO);
		INSTANCE.put(114, IntValue2.ZERO);
		INSTANCE.put(115, IntValue2.ZERO);
		INSTANCE.put(119, HighlightColor.NONE);
		INSTANCE.put(127, BooleanValue2.FALSE_INSTANCE);
		INSTANCE.put(128, BooleanValue2.FALSE_INSTANCE);
	}

	public void put(int key, Object value) {
		put(key, (PropertyValue) value);
	}

	public void set(int key, Object value) {
		put(key, (PropertyValue) value);
	}

	public void setProperty(int key, Object value) {
		put(key, (PropertyValue) value);
	}

	/** A copy of the properties set so far. */
	public PropertySet toBytes() {
		return copy();
	}
}
