package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class SimpleSlide {
	public SimpleSlide(DocumentContext2 p0, TextModel p1, SequenceValue p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setBackground(SlideBackground p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setLayout(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setMasterId(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
