package com.lanrobex.ooxml;

/** w10:borderleft of a VML shape: the left border of an inline picture. */
public class BorderLeftElement extends VmlBorderElement {
	/** owner is the shape handler: a {@link VmlBorderElement.Listener} or a {@link VmlBorderElement.BorderElementListener}. */
	public BorderLeftElement(Object owner) {
		super(-7, "borderleft", owner);
	}
}
