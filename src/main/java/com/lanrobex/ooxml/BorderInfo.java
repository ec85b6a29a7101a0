package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class BorderInfo {
	public short bottomColor;
	public short bottomStyle;
	public short leftColor;
	public short leftStyle;
	public short rightColor;
	public short rightStyle;
	public short topColor;
	public short topStyle;
}
