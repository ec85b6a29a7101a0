package com.lanrobex.ooxml;

/** a:hueOff: the hue offset val, 60000ths of a degree. */
public class SysClrChild extends Element2 {
	public Integer value;
}
