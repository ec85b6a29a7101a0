package com.lanrobex.ooxml;

/** An RGB triple on a 0-255 scale, the counterpart of HslColor in ColorConverter. */
public final class RgbColor {
	public int red;
	public int green;
	public int blue;

	public RgbColor(int red, int green, int blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}
}
