package com.lanrobex.ooxml;

/** The 22 ints of the FIB (FibRgLw97): text lengths and counts. */
public class LongTable {
	public int[] values = new int[22];
}
