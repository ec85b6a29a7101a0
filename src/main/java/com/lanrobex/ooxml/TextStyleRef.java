package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TextStyleRef {
	public BulletSpec getBulletSpec() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public StringProperty getCharText() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public StringProperty getText() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isDateTimeOn() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isHeaderOn() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isSlideNumberOn() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
