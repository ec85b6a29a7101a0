package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class AlignmentEnums {
	public enum Alignment {
		Center, Distributed, Justified, JustifiedLow, Left, Right, ThaiDistributed;
	}
	public static class Mode {
	}
	public static class TextVerticalType {
		public static TextVerticalType Automatic;
		public static TextVerticalType Baseline;
		public static TextVerticalType Bottom;
		public static TextVerticalType Center;
		public static TextVerticalType Top;
	}
	public static enum Vertical {
		Automatic, Top, Center, Baseline, Bottom
	}
}
