package com.lanrobex.ooxml;

/**
 * w:ind of paragraph properties read into a tree (IndentHandler): its left, right, first-line and
 * hanging indents in twips.
 */
public class IndentElement extends ModelElement {
	public String firstLine;
	public String hanging;
	public String left;
	public String right;
}
