package com.lanrobex.ooxml;

/** a:tile@algn: where a picture tile is anchored in the shape. */
public enum TileAlignment {
	TopLeft, Top, TopRight, Left, Center, Right, BottomLeft, Bottom, BottomRight
}
