package com.lanrobex.ooxml;

/** The two ends of a selection made by touch: where it began (anchor) and where it is now (focus). */
public class TouchSelection {
	public LayoutSlab anchor;
	public LayoutSlab focus;
}
