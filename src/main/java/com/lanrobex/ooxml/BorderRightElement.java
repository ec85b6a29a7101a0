package com.lanrobex.ooxml;

/** w10:borderright of a VML shape: the right border of an inline picture. */
public class BorderRightElement extends VmlBorderElement {
	/** owner is the shape handler: a {@link VmlBorderElement.Listener} or a {@link VmlBorderElement.BorderElementListener}. */
	public BorderRightElement(Object owner) {
		super(-7, "borderright", owner);
	}
}
