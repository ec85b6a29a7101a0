package com.lanrobex.ooxml;

import com.lanrobex.ooxml.AlignmentEnums.Alignment;

/** Codes of binary presentation text styles (MS-PPT TextPFException) as the text defaults' values. */
public class StyleConverters {
	/** TextAlignmentEnum: left, center, right, justify, distributed, Thai distributed, justify low. */
	public static Alignment toAlignment(short code) {
		switch (code) {
		case 1:
			return Alignment.Center;
		case 2:
			return Alignment.Right;
		case 3:
			return Alignment.Justified;
		case 4:
			return Alignment.Distributed;
		case 5:
			return Alignment.ThaiDistributed;
		case 6:
			return Alignment.JustifiedLow;
		default:
			return Alignment.Left;
		}
	}

	/** TabStop type: left, center, right, decimal. */
	public static TabStop.Type toTabAlignment(short code) {
		TabStop.Type[] types = TabStop.Type.values();
		return code > 0 && code < types.length ? types[code] : TabStop.Type.Left;
	}

	/** TextFontAlignmentEnum: roman (the baseline), hanging (the top), center, upholdFixed (the bottom). */
	public static AlignmentEnums.Vertical toVertical(short code) {
		switch (code) {
		case 0:
			return AlignmentEnums.Vertical.Baseline;
		case 1:
			return AlignmentEnums.Vertical.Top;
		case 2:
			return AlignmentEnums.Vertical.Center;
		case 3:
			return AlignmentEnums.Vertical.Bottom;
		default:
			return AlignmentEnums.Vertical.Automatic;
		}
	}
}
