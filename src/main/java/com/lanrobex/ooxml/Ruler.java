package com.lanrobex.ooxml;

/** The left margins and indents, in master units, of the first five indent levels of a text ruler (TextRuler, MS-PPT 2.9.57). */
public class Ruler {
	public short indent0;
	public short indent1;
	public short indent2;
	public short indent3;
	public short indent4;
	public short margin0;
	public short margin1;
	public short margin2;
	public short margin3;
	public short margin4;
}
