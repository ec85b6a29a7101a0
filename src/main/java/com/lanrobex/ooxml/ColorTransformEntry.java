package com.lanrobex.ooxml;

/** A modulation transform: a:alphaMod or a:hueMod (name), val as text. */
public class ColorTransformEntry extends ModelElement {
	public String value;
	public String getName() {
		return name;
	}
}
