package com.lanrobex.ooxml;

/** a:alphaOff: val as text. */
public class RgbColor2 extends Element2 {
	public String value;
}
