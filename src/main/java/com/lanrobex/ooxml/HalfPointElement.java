package com.lanrobex.ooxml;

/**
 * A size element read into a tree by its name (w:sz, w:szCs, w:kern, a check box's size, a ruby's
 * hps...): w:val in half-points (value).
 */
public class HalfPointElement extends ModelElement {
	public String value;
}
