package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class SlideRequestListener {
	public boolean requestNextSlide() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean requestPreviousSlide() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
