package com.lanrobex.ooxml;

/** How a shape being transformed is flipped by dragging a handle over its opposite side. */
public class FlipState {
	public Direction mode = Direction.NONE_FLIP;

	public enum Direction {
		NONE_FLIP, HORIZONTAL_FLIP, VERTICAL_FLIP
	}
}
