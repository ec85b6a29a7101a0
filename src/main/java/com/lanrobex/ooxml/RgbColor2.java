package com.lanrobex.ooxml;

/** a:alphaOff: val as text. */
public class RgbColor2 extends ModelElement {
	public String value;
}
