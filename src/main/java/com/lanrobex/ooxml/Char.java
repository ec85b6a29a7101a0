package com.lanrobex.ooxml;

/** A text value: one math character run, or a string property (style name, font name, bullet character, ...). */
public class Char implements Property {
	public static Object Br;
	public static Object EmptyText;
	private final String value;
	public Char(String value) {
		this.value = value;
	}
	public String getText() {
		return value;
	}
	public String getValue() {
		return value;
	}
	public static Char of(String value) {
		return new Char(value);
	}
	@Override
	public boolean isEqualTo(Property other) {
		return other instanceof Char && java.util.Objects.equals(value, ((Char) other).value);
	}
	@Override
	public String toString() {
		return value;
	}
}
