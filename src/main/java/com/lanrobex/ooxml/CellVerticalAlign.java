package com.lanrobex.ooxml;

/** A cell's vertical alignment read into a tree (w:vAlign): top, center, both or bottom. */
public class CellVerticalAlign extends ModelElement {
	public String value;
}
