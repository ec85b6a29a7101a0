package com.lanrobex.ooxml;

/** A text value: a cell's comment, or a text property (a typeface id, ...). */
public class TextValue implements Property {
	private final String text;

	public TextValue(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	@Override
	public boolean isEqualTo(Property other) {
		return other instanceof TextValue && text.equals(((TextValue) other).text);
	}

	@Override
	public String toString() {
		return text;
	}
}
