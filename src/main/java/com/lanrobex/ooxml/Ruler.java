package com.lanrobex.ooxml;

/** A PPT text ruler (TextRuler of MS-PPT): the first-line indent and left margin of the five outline levels, in master units. */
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
