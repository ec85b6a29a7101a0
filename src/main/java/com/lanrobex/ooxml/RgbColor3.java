package com.lanrobex.ooxml;

/** An RGB triple on a 0-255 scale, the counterpart of HslColorF in HslConverter. */
public class RgbColor3 {
	public int blue;
	public int green;
	public int red;
	public RgbColor3(int red, int green, int blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}
}
