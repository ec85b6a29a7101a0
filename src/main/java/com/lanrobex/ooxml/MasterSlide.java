package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class MasterSlide {
	public MasterSlide(DocumentContext2 p0, ComponentFactory p1, TextModel p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setBackground(SlideBackground p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setBodyDefaults(TableDefaults p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setOtherDefaults(TableDefaults p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setTitleDefaults(TableDefaults p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
