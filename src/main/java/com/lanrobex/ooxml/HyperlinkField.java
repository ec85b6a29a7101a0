package com.lanrobex.ooxml;

/**
 * A field over a range of text (key 700 its instruction). A hyperlink's instruction starts with
 * HYPERLINK; an inline shape of a .doc is written as a SHAPE field.
 */
public class HyperlinkField extends PropertySet2 {
	public static final String FIELD_NAME = "HYPERLINK";
	public static final String INSTRUCTION_PREFIX = FIELD_NAME;
	public static final String PREFIX = FIELD_NAME;
	public static final String STYLE_PREFIX = FIELD_NAME;
	public static final String FIELD_CODE = "SHAPE  \\* MERGEFORMAT";

	public void set(int key, Object value) {
		put(key, (PropertyValue) value);
	}
}
