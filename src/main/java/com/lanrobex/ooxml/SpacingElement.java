package com.lanrobex.ooxml;

/** The w:spacing node of a paragraph's properties: space before and after, line spacing and its rule. */
public class SpacingElement extends ModelElement {
	public String after;
	public String before;
	public String line;
	public String lineRule;
}
