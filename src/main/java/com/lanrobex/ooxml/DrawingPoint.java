package com.lanrobex.ooxml;

/** A DrawingML point (a:off, wp:simplePos, wp:start, wp:lineTo): x and y in EMUs, null when unset. */
public class DrawingPoint extends ModelElement {
	public Long x;
	public Long y;
}
