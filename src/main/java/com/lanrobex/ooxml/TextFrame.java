package com.lanrobex.ooxml;

/** A part of a presentation that holds shapes (a notes page). */
public abstract class TextFrame extends SlideBase {
	protected TextFrame(PresentationContext context, ShapeTree model) {
		super(context, model);
	}
}
