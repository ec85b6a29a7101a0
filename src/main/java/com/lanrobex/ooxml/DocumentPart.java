package com.lanrobex.ooxml;

import java.util.List;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class DocumentPart {
	public Object box;
	public int depth;
	public DocumentRange document;
	public int height;
	public Object indent;
	public int offsetY;
	public Object spans;
	public int top;
	public int adjustPosition(int p0, boolean p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void attach(WordView p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object childIterator() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public LayoutChunk chunkAt(int p0, DocumentRange p1, ImageLoader p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean contains(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean containsOffset(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean containsPosition(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean containsRange(int p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean covers(Object p0, Object p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getPositionAt(int p0, int p1, DocumentRange p2, ImageLoader p3) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void getBounds(int p0, android.graphics.Rect p1, DocumentRange p2, ImageLoader p3) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void layoutPages(int p0, DocumentRange p1, ImageLoader p2) throws InterruptedException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void finishLayout(DocumentRange p0, ImageLoader p1) throws InterruptedException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void layoutAll(DocumentRange p0, ImageLoader p1) throws InterruptedException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getBottom() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getContentWidth(int p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getEnd() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getEndOffset() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getHeight() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getLength() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String getListLabel(int p0, int[] p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getOffsetFor(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ValueOrder getOrder() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object getOrientation() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getStart() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getStartOffset() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getWidth() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getWidthLimit() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasEntry(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean intersects(DocumentPart p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isCancelable() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isComplete() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void updateScroll(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isEmpty() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isNeedsRelayout() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isTableSection() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public List<LayoutItem> itemsIn(CharRange p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int nearestOffset(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean overlaps(DocumentPart p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void prepare() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setContainer(BlockContainer p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setDirty(boolean p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setWidth(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void shift(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object textboxStore() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String toString() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
