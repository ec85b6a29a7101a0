package com.lanrobex.ooxml;

/** A property whose value is a list of raw operand bytes, kept as read. */
public class ByteListValue<T> implements Property {
	private final java.util.List<T> items;

	public ByteListValue(java.util.List<T> items) {
		this.items = items;
	}

	@Override
	public boolean isEqualTo(Property other) {
		return other instanceof ByteListValue && this.items.equals(((ByteListValue<?>) other).items);
	}
}
