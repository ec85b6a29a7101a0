package com.lanrobex.ooxml;

/** A slide layout of a presentation package (p:sldLayout) over its master. */
public class SlideLayoutObject extends Layout {
	private boolean userDrawn, preserve;
	private Object timing, transition, type;
	private String matchingName;

	public SlideLayoutObject(DocumentContext2 p0, TextModel p1, SequenceValue p2) {
		super(p0, p1, p2);
	}

	public void setColorMapping(Object p0) {
		setColorMapping((ColorMapping) p0);
	}

	public void setMatchingName(String p0) {
		this.matchingName = p0;
	}

	public void setPreserve(boolean p0) {
		this.preserve = p0;
	}

	public void setTiming(Object p0) {
		this.timing = p0;
	}

	public void setTransition(Object p0) {
		this.transition = p0;
	}

	public void setType(Object p0) {
		this.type = p0;
	}

	public void setUserDrawn(boolean p0) {
		this.userDrawn = p0;
	}
}
