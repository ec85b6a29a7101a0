package com.lanrobex.ooxml;

/** A range of the source document's file (start and length) holding content of one kind. */
public class ElementRange {
	private final ElementRangeKind type;
	private final int start;
	private final int length;

	public ElementRange(ElementRangeKind type, int start, int length) {
		this.type = type;
		this.start = start;
		this.length = length;
	}

	public ElementRangeKind getType() {
		return type;
	}

	public int getStart() {
		return start;
	}

	public int getOffset() {
		return start;
	}

	public int getLength() {
		return length;
	}
}
