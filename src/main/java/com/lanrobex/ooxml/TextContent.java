package com.lanrobex.ooxml;

/**
 * Text of a run read into a tree (w:t, w:delText, w:instrText, w:delInstrText by
 * TextElementHandler): the text and its xml:space.
 */
public class TextContent extends ModelElement {
	public Object space;
	public String text;
}
