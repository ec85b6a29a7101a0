package com.lanrobex.ooxml;

/** The 14 shorts of the FIB (FibRgW97). */
public class ShortTable {
	public short[] values = new short[14];
}
