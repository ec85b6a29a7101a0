package com.lanrobex.ooxml;

/** Skeleton from its callers (the slide header of a binary presentation's DocumentContainer, as SlideShapeBuilder reads its shape tree); UNWRITTEN bodies are not written yet. */
public class SlideHeader {
	public SlideInfo getSlideData() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
