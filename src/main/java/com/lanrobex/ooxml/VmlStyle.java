package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class VmlStyle {
	public VmlStyle(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String getFlip() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String getHeight() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String getHorizontalAlign() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String getHorizontalRelation() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String getLeft() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String getMarginLeft() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String getMarginTop() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String getRotation() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String getTop() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String getVerticalAlign() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String getVerticalRelation() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String getWidth() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String getWrapDistanceBottom() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String getWrapDistanceLeft() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String getWrapDistanceRight() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String getWrapDistanceTop() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String getZIndex() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
