package com.lanrobex.ooxml;

import java.util.List;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ParagraphLayout extends LayoutItem {
	public Object cache;
	public int currentOffset;
	public List<Floatable> floats;
	public int[] listCounters;
	public Object offset;
	public ParagraphFormat params;
	public void addLine(LayoutLine p0, RunStyle p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getBottom() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public LayoutLine lastLine() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object layoutLines(char[] p0, float[] p1, boolean[] p2, boolean[] p3, CharacterProperties2[] p4) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void release() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void reset() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setFloats(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int measureWidth(int p0, int p1, DocumentRange p2, ImageLoader p3) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public LayoutChunk split(int p0, DocumentRange p1, ImageLoader p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void layoutInRect(int p0, android.graphics.Rect p1, DocumentRange p2, ImageLoader p3) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void collectRects(DocumentPart p0, List<android.graphics.Rect> p1, DocumentRange p2, ImageLoader p3) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void layout(DocumentRange p0, ImageLoader p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setEnd(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getDepth() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
