package com.lanrobex.ooxml;

/**
 * The auto-numbering of a paragraph as a PowerPoint 2000 paragraph format gives it
 * (TextPFException9, MS-PPT 2.9.21): whether its numbering is set (the mask), whether the bullet
 * numbers (kind 1), and the scheme and start number.
 */
public class NumberingInfo {
	private final boolean active;
	private final int kind;
	private final FieldPair scheme;

	public NumberingInfo(boolean active, int kind, FieldPair scheme) {
		this.active = active;
		this.kind = kind;
		this.scheme = scheme;
	}

	/** 1 when the bullet numbers (fBulletHasAutoNumber). */
	public int getKind() {
		return kind;
	}

	/** The scheme (first) and start number (second), or null. */
	public FieldPair getScheme() {
		return scheme;
	}

	public boolean hasScheme() {
		return scheme != null;
	}

	public boolean isActive() {
		return active;
	}
}
