package com.lanrobex.ooxml;

/** A relative rectangle (a:srcRect, a:fillRect, a:fillToRect): the l, t, r and b attributes as written, null when absent. */
public class BlipFillChild extends ModelElement {
	public String bottom;
	public String left;
	public String right;
	public String top;
}
