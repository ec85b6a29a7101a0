package com.lanrobex.ooxml;

/** The a:alphaModFix of a blip, as AlphaModFixHandler reads it: value is its amt (the opacity) as text. */
public class ReflectionEffect2 extends ModelElement {
	public String value;
}
