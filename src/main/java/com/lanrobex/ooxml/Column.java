package com.lanrobex.ooxml;

/** The w10:wrap of a VML shape: the wrap type (none, square, tight, through, topAndBottom) and the side text flows on. */
public class Column extends ModelElement {
	public String side;
	public String type;
}
