package com.lanrobex.ooxml;

/** w:br of a run read into a tree (BrHandler): the break type. */
public class BreakElement extends ModelElement {
	public String type;
}
