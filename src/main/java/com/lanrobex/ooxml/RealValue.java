package com.lanrobex.ooxml;

/** A decimal literal of a formula. */
public class RealValue extends Value<Double> {
	public RealValue(double value) {
		super(value);
	}

	@Override
	public void negate() {
		this.value = -this.value;
	}
}
