package com.lanrobex.ooxml;

/** A part kept beside a presentation's slides (a notes page), by its key. */
public class ExtraPart extends NotesPartBase {
	protected ExtraPart(PresentationContext context, ShapeTree model) {
		super(context, model);
	}
}
