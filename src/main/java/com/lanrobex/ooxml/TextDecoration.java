package com.lanrobex.ooxml;

/** The underline styles of a run of text: the line drawn (BorderStyle) and whether a text style underlines at all. */
public class TextDecoration {
	public static enum BorderStyle {
		NONE, SINGLE, WORDS, DOUBLE, THICK, DOTTED, DOTTED_THICK, DASHED, DASHED_THICK, DASHED_LONG, DASHED_LONG_THICK,
		DOT_DASH, DOT_DASH_THICK, DOT_DOT_DASH, DOT_DOT_DASH_THICK, WAVE, WAVE_DOUBLE, WAVE_THICK
	}
	public static enum UnderlineType {
		None, Single
	}
}
