package com.lanrobex.ooxml;

/** The channels of a packed ARGB int (alpha in the top byte, then red, green, blue). */
public class ColorBits {
	public static int alpha(int argb) {
		return argb >>> 24;
	}
	public static int green(int argb) {
		return (argb >> 8) & 0xff;
	}
	public static int pack(int red, int green, int blue, int alpha) {
		return (alpha << 24) | ((red & 0xff) << 16) | ((green & 0xff) << 8) | (blue & 0xff);
	}
	public static int red(int argb) {
		return (argb >> 16) & 0xff;
	}
}
