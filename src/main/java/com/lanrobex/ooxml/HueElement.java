package com.lanrobex.ooxml;

/** a:hue: the hue angle val, 60000ths of a degree. */
public class HueElement extends ModelElement {
	public Integer value;
}
