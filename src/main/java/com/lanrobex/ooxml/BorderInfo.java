package com.lanrobex.ooxml;

/** A border of an xlsx styles part: each side's style (0 none, -1 not recognised) and palette colour. */
public class BorderInfo {
	public short bottomColor = 64;
	public short bottomStyle;
	public short leftColor = 64;
	public short leftStyle;
	public short rightColor = 64;
	public short rightStyle;
	public short topColor = 64;
	public short topStyle;
}
