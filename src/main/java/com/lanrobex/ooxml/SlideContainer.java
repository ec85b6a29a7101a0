package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class SlideContainer extends SlideInfo {
	public SlideBackground getBackground() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public FontTable getFontTable() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public TextStyleRef getHeaderFooter() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public SlideInfo getShapeContainer() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public SlideAtom getSlideAtom() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public SlideInfo getSlideInfo() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
