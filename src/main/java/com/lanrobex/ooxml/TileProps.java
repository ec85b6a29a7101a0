package com.lanrobex.ooxml;

/** The a:tile element: its algn, flip, sx, sy, tx and ty attributes as written, null when absent. */
public class TileProps extends ModelElement {
	public String alignment;
	public String tileFlip;
	public String horizontalRatio;
	public String verticalRatio;
	public String horizontalOffset;
	public String verticalOffset;
}
