package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ColorEvent {
	public ColorEvent() {
		
	}
	public ColorEvent(Color5 p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getColor() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isAuto() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
