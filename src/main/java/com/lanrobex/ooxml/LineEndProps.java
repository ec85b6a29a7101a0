package com.lanrobex.ooxml;

/** The attributes of an a:headEnd or a:tailEnd element: type, w and len, as written (null when absent). */
public class LineEndProps extends ModelElement {
	public String type;
	public String width;
	public String length;
}
