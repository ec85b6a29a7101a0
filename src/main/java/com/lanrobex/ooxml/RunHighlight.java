package com.lanrobex.ooxml;

/**
 * w:highlight of run properties read into a tree (HighlightParser, HighlightHandler): w:val
 * (value).
 */
public class RunHighlight extends ModelElement {
	public String value;
}
