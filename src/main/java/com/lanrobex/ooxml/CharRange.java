package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class CharRange extends DocumentPart {
	public int end;
	public int start;
	public CharRange() {
	}
	public CharRange(CharRange p0) {
		this(p0.start, p0.end);
	}
	public CharRange(int p0, int p1) {
		this.start = p0;
		this.end = p1;
	}
	public int getEnd() {
		return end;
	}
	public int getStart() {
		return start;
	}
	public void include(Object p0, Object p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean intersects(int p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isCollapsed() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isEmpty() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void set(int p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setRange(int p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
