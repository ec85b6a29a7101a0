package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class RealValue extends Value<Double> {
	public RealValue(double p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
