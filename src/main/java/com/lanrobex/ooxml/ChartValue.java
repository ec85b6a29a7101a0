package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ChartValue {
	public boolean hasValue;
	public double value;
	public ChartValue() {
		
	}
	public ChartValue(double p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
