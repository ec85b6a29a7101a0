package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class FontEnums {
	public enum BorderStyle {
		DASHED, DASHED_LONG, DASHED_LONG_THICK, DASHED_THICK, DOTTED, DOTTED_THICK, DOT_DASH, DOT_DASH_THICK, DOT_DOT_DASH, DOT_DOT_DASH_THICK, DOUBLE, NONE, SINGLE, THICK, WAVE, WAVE_DOUBLE, WAVE_THICK, WORDS;
	}
	public enum CapsType {
		All, None, Small;
	}
	public static class StrikeType {
		public static StrikeType Double;
		public static StrikeType None;
		public static StrikeType Single;
	}
}
