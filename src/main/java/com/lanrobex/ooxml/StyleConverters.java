package com.lanrobex.ooxml;

import com.lanrobex.ooxml.AlignmentEnums.Alignment;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class StyleConverters {
	public static Alignment toAlignment(short p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static TabStop.Alignment toTabAlignment(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static AlignmentEnums.Vertical toVertical(short p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
