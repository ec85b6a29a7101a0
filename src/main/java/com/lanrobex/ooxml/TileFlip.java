package com.lanrobex.ooxml;

/** a:tile@flip: how alternate picture tiles are mirrored. */
public enum TileFlip {
	None, X, Y, XY
}
