package com.lanrobex.ooxml;

/**
 * w:position of run properties (a raised or lowered baseline) read into a tree (PositionHandler,
 * PositionParser): w:val in half-points (value).
 */
public class RunPositionElement extends ModelElement {
	public String value;
}
