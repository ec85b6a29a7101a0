package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ShapeTransform {
	public Object getAroundType() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object getHeightValue() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Width getPositionX() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Width getPositionY() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object getWidthValue() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public WrapInfoAspect getWrapInfo() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static class Builder {
	}
}
