package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface Drawable2 {
	public default void apply(BitmapRenderer p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default void applyTo(BitmapRenderer p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	String toString();
}
