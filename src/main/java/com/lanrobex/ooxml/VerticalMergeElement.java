package com.lanrobex.ooxml;

/** A cell's vertical merge read into a tree (w:vMerge): restart, or continue (also when absent). */
public class VerticalMergeElement extends ModelElement {
	public String value;
}
