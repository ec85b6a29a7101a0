package com.lanrobex.ooxml;

/** The two ends of a selection made by touch: where it began (anchor) and where it is now (focus). */
public class TouchSelection {
	public PositionedItem anchor;
	public PositionedItem focus;
}
