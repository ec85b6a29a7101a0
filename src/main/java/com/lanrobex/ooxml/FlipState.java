package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class FlipState {
	public Direction direction;
	public Direction mode;
	public enum Direction {
		NONE_FLIP, HORIZONTAL_FLIP, VERTICAL_FLIP
	}
}
