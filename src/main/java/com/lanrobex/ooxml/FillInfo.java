package com.lanrobex.ooxml;

/** A fill of an xlsx styles part: its pattern (0 none, 1 solid, 2.. the pattern fills) and palette colours. */
public class FillInfo {
	public short bgColor = 65;
	public short fgColor = 64;
	public short pattern;
}
