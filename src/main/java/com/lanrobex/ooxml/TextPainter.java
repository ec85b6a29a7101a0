package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TextPainter {
	public Object canvas;
	public CharProps textStyle;
	public TextPainter(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object drawText(Object p0, int p1, int p2, float p3, float p4) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void drawUnderline(float p0, float p1, float p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public float measureText(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public float getTextHeight() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public float getDescent() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public android.graphics.Paint getPaint() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
