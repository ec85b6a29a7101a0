package com.lanrobex.ooxml;

/** A w:tab of a paragraph's w:tabs read into a tree: its alignment (val), position (pos) and leader. */
public class TabStopElement extends ModelElement {
	public String alignment;
	public String leader;
	public String position;
}
