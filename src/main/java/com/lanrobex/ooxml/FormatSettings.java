package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class FormatSettings extends Element2 {
	public float baseline() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public LineList cursorAt(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Presentation getContent() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getEnd() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getHeight() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getLength() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public LineList getLineList(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public LineList getLines(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getStart() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getWidth() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int height() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public LineContent labelContent() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int length() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public IntervalList.IntervalIterator lineIterator(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void maxWidth() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int rowOfIndex(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setAscent(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setBaseline(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setDescent(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setNumbering(LineContent p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setTrailingSpace(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int textLength() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String toString() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void totalHeight() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int totalWidth() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int width() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
