package com.lanrobex.ooxml;

/** a:hueOff: the hue offset val, 60000ths of a degree. */
public class HueOffElement extends ModelElement {
	public Integer value;
}
