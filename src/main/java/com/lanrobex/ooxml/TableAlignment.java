package com.lanrobex.ooxml;

/** A table's or row's alignment read into a tree (w:jc): its name. */
public class TableAlignment extends ModelElement {
	public String value;
}
