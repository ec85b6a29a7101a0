package com.lanrobex.ooxml;

/** A shape of the document's drawings: its shape container. */
public class DrawingShape {

	public final EscherContainer container;

	public DrawingShape(EscherContainer container) {
		this.container = container;
	}
}
