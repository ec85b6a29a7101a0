package com.lanrobex.ooxml;

/** A packed ARGB colour. */
public class ArgbColor {
	public int value;
	/** Without alpha the colour is made opaque. */
	public ArgbColor(int value, boolean hasAlpha) {
		this.value = hasAlpha ? value : 0xFF000000 | value;
	}
	public ArgbColor(int red, int green, int blue, int alpha) {
		this.value = (alpha & 0xFF) << 24 | (red & 0xFF) << 16 | (green & 0xFF) << 8 | blue & 0xFF;
	}
	public int getBlue() {
		return value & 0xFF;
	}
	public int getGreen() {
		return value >> 8 & 0xFF;
	}
	public int getRed() {
		return value >> 16 & 0xFF;
	}
	public int toArgb() {
		return value;
	}
}
