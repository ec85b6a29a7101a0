package com.lanrobex.ooxml;

/** A slide layout over its master. */
public abstract class Layout extends ShapeLayout {
	protected Layout(PresentationContext context, ShapeTree model, SequenceValue masterKey) {
		super(context, model, masterKey);
	}
}
