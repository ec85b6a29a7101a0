package com.lanrobex.ooxml;

/** A direction or vertical alignment read into a tree (w:textDirection; a section's w:vAlign): its value. */
public class Justification2 extends ModelElement {
	public String value;
}
