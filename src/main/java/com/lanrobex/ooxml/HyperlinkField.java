package com.lanrobex.ooxml;

/** A field of the text (key 700 its instruction, such as HYPERLINK "url"); its result is the text it spans. */
public class HyperlinkField extends PropertySet2 {
	public static final String FIELD_NAME = "HYPERLINK";
	public static final String FIELD_CODE = FIELD_NAME;
	public static final String INSTRUCTION_PREFIX = FIELD_NAME;
	public static final String PREFIX = FIELD_NAME;
	public static final String STYLE_PREFIX = FIELD_NAME;

	public void set(int p0, Object p1) {
		put(p0, (PropertyValue) p1);
	}
}
