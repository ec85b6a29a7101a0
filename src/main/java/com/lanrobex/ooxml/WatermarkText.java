package com.lanrobex.ooxml;

/**
 * The texts the views draw over a document: three corner lines and a centre line while the library
 * is unlicensed, and the footer line while the licence keeps the trademark on.
 */
public class WatermarkText {
	public static final WatermarkText INSTANCE = new WatermarkText();

	public String getLine1() {
		return "Unlicensed copy of the office library.";
	}

	public String getLine2() {
		return "This app holds no licence for it,";
	}

	public String getLine3() {
		return "so its licensed features are off.";
	}

	public String getCenterText() {
		return "UNLICENSED";
	}

	public static String getFooterText() {
		return "Office library viewer";
	}
}
