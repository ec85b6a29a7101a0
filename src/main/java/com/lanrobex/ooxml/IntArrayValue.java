package com.lanrobex.ooxml;

/** A counted int array of an options record. */
public class IntArrayValue {
	public int num;
	public int[] val;
	public IntArrayValue(int p0, int[] p1) {
		num = p0;
		val = p1;
	}
}
