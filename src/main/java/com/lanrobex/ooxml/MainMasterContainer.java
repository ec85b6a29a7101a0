package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class MainMasterContainer extends Record2 {
	public ParaStyle getBodyPlaceholder() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ParaStyle getBodyStyle() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public FontTable getColorScheme() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public FontTable getFontTable() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ParaStyle getOtherStyle() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ParaStyle[] getPlaceholders() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public SlideInfo getShapeContainer() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public SlideInfo getSlideInfo() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ParaStyle getTitleStyle() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
