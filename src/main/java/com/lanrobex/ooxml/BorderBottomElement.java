package com.lanrobex.ooxml;

/** w10:borderbottom of a VML shape: the bottom border of an inline picture. */
public class BorderBottomElement extends VmlBorderElement {
	/** owner is the shape handler: a {@link VmlBorderElement.Listener} or a {@link VmlBorderElement.BorderElementListener}. */
	public BorderBottomElement(Object owner) {
		super(-7, "borderbottom", owner);
	}
}
