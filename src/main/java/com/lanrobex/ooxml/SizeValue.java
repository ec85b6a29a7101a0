/*
 * Property value that pairs a width with a height.
 */
package com.lanrobex.ooxml;

public final class SizeValue extends PropertyValue {
	private int width;
	private int height;

	public SizeValue(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public final int getWidth() {
		return width;
	}

	public final int getHeight() {
		return height;
	}

	@Override
	public final boolean isEqualTo(PropertyValue propertyvalue) {
		// Equal only to another SizeValue whose two numbers both match; toString gives, for
		// example, SIZE(100, 50).
		if (propertyvalue instanceof SizeValue) {
			SizeValue imagesize = (SizeValue) propertyvalue;
			return width == imagesize.width && height == imagesize.height;
		}
		return false;
	}

	@Override
	public final String toString() {
		StringBuilder str = new StringBuilder("SIZE(");
		str.append(width).append(", ").append(height).append(")");
		return str.toString();
	}
}
