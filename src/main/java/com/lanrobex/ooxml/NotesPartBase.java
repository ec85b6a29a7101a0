package com.lanrobex.ooxml;

/** A part of a presentation that holds shapes (a notes page). */
public abstract class NotesPartBase extends SlideBase {
	protected NotesPartBase(PresentationContext context, ShapeTree model) {
		super(context, model);
	}
}
