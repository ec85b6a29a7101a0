package com.lanrobex.ooxml;

/** A w10:bordertop/left/bottom/right of a VML picture, named after its side: its style (the type attribute) and width. */
public class VmlBorder extends ModelElement {
	public String style;
	public Integer width;
}
