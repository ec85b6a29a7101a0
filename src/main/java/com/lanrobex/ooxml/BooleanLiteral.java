package com.lanrobex.ooxml;

/** A truth-value literal of a formula ("T" is true). */
public class BooleanLiteral extends Value<Boolean> {
	public BooleanLiteral(boolean value) {
		super(value);
	}
}
