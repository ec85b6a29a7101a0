package com.lanrobex.ooxml;

/**
 * w10:bordertop, borderleft, borderbottom or borderright of a VML shape, told apart by name: its
 * style and width.
 */
public class Border3 extends Element2 {
	public String style;
	public Integer width;
}
