package com.lanrobex.ooxml;

/** Where a word too wide for its line is broken: the characters that fit and their width. */
public class WrapResult {
	public int index;
	public float width;
	public WrapResult(int wrapPos, float wrapWidth) {
		index = wrapPos;
		width = wrapWidth;
	}
}
