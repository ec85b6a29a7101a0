package com.lanrobex.ooxml;

/** An sRGB colour with alpha, packed as 0xAARRGGBB in value (argb holds the same int). */
public class PackedColor {
	public int argb;
	public int value;
	/** Without hasAlpha the colour is opaque and the top byte of rgb is ignored. */
	public PackedColor(int rgb, boolean hasAlpha) {
		this(hasAlpha ? rgb : (0xff000000 | rgb));
	}
	/** An RGB colour alone: value is 0xRRGGBB (its callers write it as six hex digits or pair it with an opacity). */
	public PackedColor(int red, int green, int blue) {
		this(red, green, blue, 0);
	}
	public PackedColor(int red, int green, int blue, int alpha) {
		this(((alpha & 0xff) << 24) | ((red & 0xff) << 16) | ((green & 0xff) << 8) | (blue & 0xff));
	}
	private PackedColor(int argb) {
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
