package com.lanrobex.ooxml;

/**
 * A reference into the source document kept as a property: what it points into (the .doc Data
 * stream, a field's picture, a .docx part's markup), the offset there and the length of the range.
 */
public class UnknownData extends PropertyValue {
	private final ElementRangeKind kind;
	private final int offset;
	private final int length;

	public UnknownData(ElementRangeKind kind, int offset, int length) {
		this.kind = kind;
		this.offset = offset;
		this.length = length;
	}
	public int getLength() {
		return length;
	}
	public ElementRangeKind getMajor() {
		return kind;
	}
	public int getMinor() {
		return offset;
	}
	public int getOffset() {
		return offset;
	}
	@Override
	public boolean isEqualTo(PropertyValue value) {
		if (!(value instanceof UnknownData)) {
			return false;
		}
		UnknownData d = (UnknownData) value;
		return d.kind == kind && d.offset == offset && d.length == length;
	}
}
