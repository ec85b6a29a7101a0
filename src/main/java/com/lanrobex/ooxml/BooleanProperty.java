package com.lanrobex.ooxml;

/** A true/false setting that can be changed after it is made (a chart axis' auto scale). */
public class BooleanProperty {
	private boolean value;

	private BooleanProperty(boolean value) {
		this.value = value;
	}
	public static BooleanProperty of(boolean p0) {
		return new BooleanProperty(p0);
	}
	public void set(boolean p0) {
		this.value = p0;
	}
}
