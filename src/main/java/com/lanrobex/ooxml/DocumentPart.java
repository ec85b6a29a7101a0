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
	public void attach(WordView p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object childIterator() {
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
	public boolean covers(int p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getBottom() {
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
	public boolean hasEntry(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean intersects(DocumentPart p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isTableSection() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int nearestOffset(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean overlaps(DocumentPart p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setContainer(BlockContainer p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void shift(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object textboxStore() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isEmpty() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setWidth(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String toString() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
