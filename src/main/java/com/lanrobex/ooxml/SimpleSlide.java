package com.lanrobex.ooxml;

/** The layout of one slide of a binary presentation: the slide's own placeholders over its master. */
public class SimpleSlide extends Layout {
	private Object layout;

	public SimpleSlide(DocumentContext2 p0, TextModel p1, SequenceValue p2) {
		super(p0, p1, p2);
	}

	/** The slide's layout type (SlideLayoutType of its SlideAtom). */
	public void setLayout(Object p0) {
		this.layout = p0;
	}
}
