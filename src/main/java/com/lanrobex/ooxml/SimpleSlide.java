package com.lanrobex.ooxml;

/** The layout of one slide of a binary presentation: the slide's own placeholders over its master. */
public class SimpleSlide extends Layout {
	private Object layout;

	public SimpleSlide(PresentationContext context, ShapeTree model, SequenceValue masterKey) {
		super(context, model, masterKey);
	}

	/** The slide's layout type (SlideLayoutType of its SlideAtom). */
	public void setLayout(Object layout) {
		this.layout = layout;
	}
}
