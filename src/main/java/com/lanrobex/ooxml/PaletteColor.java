package com.lanrobex.ooxml;

import org.apache.poi.hssf.util.HSSFColor;

/** A colour of a workbook's palette at its index. */
public class PaletteColor extends HSSFColor {
	private final short index;
	private final short[] rgb;

	PaletteColor(short index, byte[] rgb) {
		this.index = index;
		this.rgb = new short[] {(short) (rgb[0] & 0xFF), (short) (rgb[1] & 0xFF), (short) (rgb[2] & 0xFF)};
	}

	@Override
	public short getIndex() {
		return index;
	}

	@Override
	public short[] getTriplet() {
		return rgb;
	}

	@Override
	public String getHexString() {
		return String.format("%02X%02X:%02X%02X:%02X%02X", rgb[0], rgb[0], rgb[1], rgb[1], rgb[2], rgb[2]);
	}
}
