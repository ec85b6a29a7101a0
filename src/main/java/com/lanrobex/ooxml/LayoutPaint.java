package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class LayoutPaint extends PaintState {
	public short bgColor;
	public Object themeTextColor;
	public boolean themed;
	public void setAntiAlias(boolean p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setStrokeWidth(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
