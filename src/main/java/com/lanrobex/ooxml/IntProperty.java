package com.lanrobex.ooxml;

/** A plain int property value: the kind IntValue2.of makes, and the base of Dimension and the OfficeArt shape properties (IntProperty2). */
public class IntProperty extends IntValue2 {
	public static final IntProperty DEFAULT = new IntProperty(0);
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
