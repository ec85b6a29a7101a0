package com.lanrobex.ooxml;

/** a:path@path of a path gradient: circle, rect or shape. */
public enum PathShadeType {
	Circle, Rectangle, Shape
}
