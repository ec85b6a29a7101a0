package com.lanrobex.ooxml;

/** An sRGB colour with alpha, packed as 0xAARRGGBB in value (argb holds the same int). */
public class Color6 {
	public int argb;
	public int value;
	/** Without hasAlpha the colour is opaque and the top byte of rgb is ignored. */
	public Color6(int rgb, boolean hasAlpha) {
		this(hasAlpha ? rgb : (0xff000000 | rgb));
	}
	/** An RGB colour alone: value is 0xRRGGBB (its callers write it as six hex digits or pair it with an opacity). */
	public Color6(int red, int green, int blue) {
		this(red, green, blue, 0);
	}
	public Color6(int red, int green, int blue, int alpha) {
		this(((alpha & 0xff) << 24) | ((red & 0xff) << 16) | ((green & 0xff) << 8) | (blue & 0xff));
	}
	private Color6(int argb) {
		this.argb = argb;
		this.value = argb;
	}
	public int blue() {
		return value & 0xff;
	}
	public int getBlue() {
		return blue();
	}
	public int getGreen() {
		return green();
	}
	public int getRed() {
		return red();
	}
	public int green() {
		return (value >> 8) & 0xff;
	}
	public int red() {
		return (value >> 16) & 0xff;
	}
}
