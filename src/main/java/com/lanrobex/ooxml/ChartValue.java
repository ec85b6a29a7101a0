package com.lanrobex.ooxml;

/** A value of a chart series, or an empty slot (hasValue false). */
public class ChartValue {
	public boolean hasValue;
	public double value;

	public ChartValue() {
	}

	public ChartValue(double value) {
		this.value = value;
		this.hasValue = true;
	}
}
