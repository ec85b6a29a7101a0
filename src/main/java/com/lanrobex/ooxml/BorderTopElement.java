package com.lanrobex.ooxml;

/** w10:bordertop of a VML shape: the top border of an inline picture. */
public class BorderTopElement extends VmlBorderElement {
	/** owner is the shape handler: a {@link VmlBorderElement.Listener} or a {@link VmlBorderElement.BorderElementListener}. */
	public BorderTopElement(Object owner) {
		super(-7, "bordertop", owner);
	}
}
