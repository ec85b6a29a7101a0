package com.lanrobex.ooxml;

/** a:hue: the hue angle val, 60000ths of a degree. */
public class SchemeChild extends Element2 {
	public Integer value;
}
