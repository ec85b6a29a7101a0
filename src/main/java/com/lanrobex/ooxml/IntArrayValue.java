package com.lanrobex.ooxml;

/** A counted int array of an options record. */
public class IntArrayValue {
	public int num;
	public int[] val;
	public IntArrayValue(int count, int[] values) {
		num = count;
		val = values;
	}
}
