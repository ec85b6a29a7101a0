package com.lanrobex.ooxml;

/** A section's w:cols read into a tree: equalWidth, num, sep and space, and its w:col children. */
public class ColumnsProperties extends ModelElement {
	public Object equalWidth;
	public Object num;
	public Object sep;
	public Object space;
}
