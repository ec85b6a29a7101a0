package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ParaStyle {
	public ParaStyle getFooter() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getLevel() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public short getLevelCount() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public StyleRun[] getLevels() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getRunCount() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public StyleRun[] getRuns() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getStyleCount() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public StyleRun[] getStyleRuns() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getStyleType() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getType() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
