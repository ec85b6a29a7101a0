package com.lanrobex.ooxml;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/** Rounding of decimal formats: half up as a spreadsheet rounds, or another mode. */
public class DecimalFormatUtil {
	public static void configure(DecimalFormat format) {
		format.setRoundingMode(RoundingMode.HALF_UP);
	}

	public static void setRoundingMode(DecimalFormat format, RoundingMode mode) {
		format.setRoundingMode(mode);
	}
}
