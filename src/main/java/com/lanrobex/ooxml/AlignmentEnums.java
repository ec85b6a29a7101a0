package com.lanrobex.ooxml;

/** How text lines up: across a line (Alignment) and against the line's height (Vertical). */
public class AlignmentEnums {
	public enum Alignment {
		Center, Distributed, Justified, JustifiedLow, Left, Right, ThaiDistributed;
	}

	public static enum Vertical {
		Automatic, Top, Center, Baseline, Bottom
	}
}
