package com.lanrobex.ooxml;

/** A slide shape drawn by an AreaView. */
public class AreaModel extends Shape {
	protected AreaModel(PresentationContext context, SequenceValue id, String name) {
		super(context, id, name);
	}
}
