package com.lanrobex.ooxml;

/**
 * A section's properties (keys 300 to 399): type, page size and margins, columns, page numbering,
 * note properties, title page, and the header and footer of each kind (default, even, first).
 */
public class FrameProps extends OutputSink {
	/** The section's headers: default, even, first. */
	public static final int[] headerReferenceKeys = { 319, 320, 321 };
	/** The section's footers: default, even, first. */
	public static final int[] footerReferenceKeys = { 322, 323, 324 };
	/** Where the section's three story ranges of a binary document start and end. */
	public static final int[] START_KEYS = { 326, 327, 328 };
	public static final int[] END_KEYS = { 329, 330, 331 };

	public void put(int key, Object value) {
		put(key, (PropertyValue) value);
	}

	public Object set(int key, Object value) {
		put(key, (PropertyValue) value);
		return value;
	}

	public void setProperty(int key, Object value) {
		put(key, (PropertyValue) value);
	}
}
