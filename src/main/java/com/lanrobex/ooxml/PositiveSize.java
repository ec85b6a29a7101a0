package com.lanrobex.ooxml;

/** A DrawingML size (a:ext, wp:extent): width (cx) and height (cy) in EMUs, null when unset. */
public class PositiveSize extends ModelElement {
	public Long height;
	public Long width;
}
