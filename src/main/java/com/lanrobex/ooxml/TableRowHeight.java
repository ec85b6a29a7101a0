package com.lanrobex.ooxml;

/** A row's height read into a tree (w:trHeight): the height in twips (val) and its rule (hRule). */
public class TableRowHeight extends ModelElement {
	public String rule;
	public String value;
}
