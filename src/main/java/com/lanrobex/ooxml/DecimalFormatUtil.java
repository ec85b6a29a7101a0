package com.lanrobex.ooxml;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class DecimalFormatUtil {
	public static void configure(DecimalFormat p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static void setRoundingMode(DecimalFormat p0, RoundingMode p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
