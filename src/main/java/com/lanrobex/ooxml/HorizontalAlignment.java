package com.lanrobex.ooxml;

/** wp:align of a drawing anchor's position read into a tree (AlignHandler): its value. */
public class HorizontalAlignment extends ModelElement {
	public String value;
}
