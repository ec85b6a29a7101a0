package com.lanrobex.ooxml;

/** The a:alphaModFix of a blip, as AlphaModFixHandler reads it: value is its amt (the opacity) as text. */
public class AlphaModFix extends ModelElement {
	public String value;
}
