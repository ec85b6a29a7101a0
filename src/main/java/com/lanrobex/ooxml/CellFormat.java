package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class CellFormat {
	public XfRecord props;
	public XfRecord record;
	public CellFormat getParentStyle() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void resetFillState() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setFillBackground(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setFillPattern(short p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setHorizontalAlign(short p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
