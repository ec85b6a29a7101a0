package com.lanrobex.ooxml;

/**
 * The border line styles (ST_Border): each has its w:val name and its binary border code (brcType).
 * The codes from Single to Inset are contiguous and ascending; art borders start at Apples.
 */
public enum BorderStyle2 {
	None("none", 0), Single("single", 1), ThinSingle("thick", 2), Double("double", 3), Dotted("dotted", 6),
	Dashed("dashed", 7), DotDash("dotDash", 8), DotDotDash("dotDotDash", 9), Triple("triple", 10),
	ThinThickSmallGap("thinThickSmallGap", 11), ThickThinSmallGap("thickThinSmallGap", 12),
	ThinThickThinSmallGap("thinThickThinSmallGap", 13), ThinThickMediumGap("thinThickMediumGap", 14),
	ThickThinMediumGap("thickThinMediumGap", 15), ThinThickThinMediumGap("thinThickThinMediumGap", 16),
	ThinThickLargeGap("thinThickLargeGap", 17), ThickThinLargeGap("thickThinLargeGap", 18),
	ThinThickThinLargeGap("thinThickThinLargeGap", 19), Wave("wave", 20), DoubleWave("doubleWave", 21),
	DashSmallGap("dashSmallGap", 22), DashDotStroked("dashDotStroked", 23), ThreeDEmboss("threeDEmboss", 24),
	ThreeDEngrave("threeDEngrave", 25), Outset("outset", 26), Inset("inset", 27), Apples("apples", 64),
	ZigZagStitch("zigZagStitch", 227);

	private final String value;
	private final short code;

	BorderStyle2(String value, int code) {
		this.value = value;
		this.code = (short) code;
	}

	/** The w:val name. */
	public String getValue() {
		return value;
	}

	/** The binary border code. */
	public short code() {
		return code;
	}
}
