package com.lanrobex.ooxml;

/** A binary PPT colour: RGB, or a scheme index in the top byte. */
public class ColorIndexStruct {
	public int rgb;

	public int getValue() {
		return rgb;
	}
}
