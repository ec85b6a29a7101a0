package com.lanrobex.ooxml;

/** How a picture tile is flipped (a:tile flip): not, horizontally, both ways, vertically. */
public enum Hint {
	None, Horizontal, HorizontalVertical, Vertical;
}
