package com.lanrobex.ooxml;

/** a:alphaOff: val as text. */
public class AlphaOffElement extends ModelElement {
	public String value;
}
