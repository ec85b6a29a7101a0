package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.graphics.Rect;
import java.util.List;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class BaseBlock {
	public int contentHeight;
	public int end;
	public int height;
	public int length;
	public Table2 table;
	public int width;
	public boolean widthSet;
	public void clearSpans() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void collectRects(DocumentPart p0, List<Rect> p1, DocumentRange p2, ImageLoader p3) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void collectRectsFor(DocumentPart p0, List<Rect> p1, DocumentRange p2, ImageLoader p3) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static List<Integer> computeColumnWidths(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int computeOffset(int p0, int p1, DocumentRange p2, ImageLoader p3) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean contains(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean containsOffset(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void draw(Canvas p0, PaintState p1, DocumentRange p2, ImageLoader p3) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public LayoutChunk findChunkAt(int p0, DocumentRange p1, ImageLoader p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getBottom() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object getEnd2() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getHeight() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public LineBoxHit getHitInfo(int p0, DocumentRange p1, ImageLoader p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void getRectAt(int p0, Rect p1, DocumentRange p2, ImageLoader p3) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getStart() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public TableLayout getTable() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getTrailingSpace() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getWidth() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean intersects(DocumentPart p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void invalidateCells() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void layout(DocumentRange p0, ImageLoader p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void layoutInRect(int p0, Rect p1, DocumentRange p2, ImageLoader p3) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void markDirty(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int measureWidth(int p0, int p1, DocumentRange p2, ImageLoader p3) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean overlaps(DocumentPart p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void release() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void reset() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setContentHeight(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setHeight(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setLayoutWidth(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setSize(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setTrailingSpace(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setWidth(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setWidth2(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void shift(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
