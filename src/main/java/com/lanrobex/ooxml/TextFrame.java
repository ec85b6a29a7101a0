package com.lanrobex.ooxml;

/** A part of a presentation that holds shapes (a notes page). */
public abstract class TextFrame extends ChartModel {
	protected TextFrame(DocumentContext2 context, TextModel model) {
		super(context, model);
	}
}
