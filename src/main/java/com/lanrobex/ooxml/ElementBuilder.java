package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ElementBuilder {
	public void addText(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void beginParagraph(PropertyBuffer p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void clearFrame() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void endParagraph() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setFrame(OutputSink p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setProperties(PropertyList p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void startRuns() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
