package com.lanrobex.ooxml;

/** A flat, self-contained set of properties, as held inside a {@link BytesProperty}. */
public class ElementProperties extends PropertySet2 {

	/** Writes every property of this set into {@code target}. */
	public final void copyInto(PropertySet2 target) {
		copyTo(target);
	}
}
