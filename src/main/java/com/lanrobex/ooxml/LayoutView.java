package com.lanrobex.ooxml;

/** The presentation's page: its first slide number and its slide size in EMU (4:3, 9144000 x 6858000, when none is given). */
public class LayoutView {
	private final LayoutCache cache;

	public LayoutView(LayoutCache cache) {
		this.cache = cache;
	}

	/** The number of the first slide. */
	public int getOffset() {
		Object value = cache.properties.getObject(0x899);
		return value instanceof IntProperty ? ((IntProperty) value).getValue() : 1;
	}

	/** The presentation's default text style (its list levels), or null. */
	public TableDefaults getTextDefaults() {
		Object value = cache.properties.getObject(0x8b3);
		return value instanceof ColorWrapper ? (TableDefaults) ((ColorWrapper<?>) value).getValue() : null;
	}

	public float getWidth() {
		return length(0x89a, 9144000);
	}

	public float getHeight() {
		return length(0x89b, 6858000);
	}

	private float length(int key, int defaultValue) {
		Object value = cache.properties.getObject(key);
		return value instanceof LengthValue ? ((LengthValue) value).getValue() : defaultValue;
	}
}
