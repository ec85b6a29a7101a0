package com.lanrobex.ooxml;

/** A true/false setting that can be changed after it is made (a chart axis' auto scale). */
public class BooleanProperty {
	private boolean value;

	private BooleanProperty(boolean value) {
		this.value = value;
	}
	public static BooleanProperty of(boolean value) {
		return new BooleanProperty(value);
	}
	public void set(boolean value) {
		this.value = value;
	}
}
