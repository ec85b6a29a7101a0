package com.lanrobex.ooxml;

/** A character literal of a formula. */
public class CharValue extends Value<Character> {
	public CharValue(char value) {
		super(value);
	}
}
