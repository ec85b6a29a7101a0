package com.lanrobex.ooxml;

/** An int-valued property: the first commit's other name for IntValue2, whose values are all IntProperty. */
public class IntProperty extends IntValue2 {
	public static final IntProperty DEFAULT = new IntProperty(0);
	public static final IntProperty ZERO = DEFAULT;
	public IntProperty(int value) {
		super(value);
	}
	public Integer get() {
		return value;
	}
	public static IntProperty of(int value) {
		return new IntProperty(value);
	}
}
