package com.lanrobex.ooxml;

/** The miter line join child (a:miter) of a line's properties; limit is the raw lim attribute. */
public class Miter extends ModelElement {
	public String limit;
}
