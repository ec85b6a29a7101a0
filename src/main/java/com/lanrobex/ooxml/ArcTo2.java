package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ArcTo2 extends ElementHandler {
	public boolean getHeightRadius() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getStartAngle() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getSwingAngle() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean getWidthRadius() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
