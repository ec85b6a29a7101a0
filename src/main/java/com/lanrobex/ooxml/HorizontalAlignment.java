package com.lanrobex.ooxml;

/** wp:align of a drawing anchor's position read into a tree (AlignHandler): its value. */
public class HorizontalAlignment extends Element2 {
	public String value;
}
