package com.lanrobex.ooxml;

/**
 * The properties of a section: page size and margins, columns, headers and footers (the story
 * entries of its default, even and first-page ones under headerReferenceKeys and
 * footerReferenceKeys; START_KEYS and END_KEYS are the same keys as a .doc reader names them).
 */
public class FrameProps extends OutputSink {
	public static final int[] headerReferenceKeys = { 319, 320, 321 };
	public static final int[] footerReferenceKeys = { 322, 323, 324 };
	public static final int[] START_KEYS = headerReferenceKeys;
	public static final int[] END_KEYS = footerReferenceKeys;
	public void put(int key, Object value) {
		put(key, (PropertyValue) value);
	}
	public void set(int key, Object value) {
		put(key, (PropertyValue) value);
	}
	public void setProperty(int key, Object value) {
		put(key, (PropertyValue) value);
	}
}
