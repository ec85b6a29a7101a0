package com.lanrobex.ooxml;

/** The raw string value of an element's attribute; null when the element carries none. */
public class StringAttribute extends AttributeValue<String> {
	public StringAttribute(String value) {
		this.value = value;
	}

	/** No value, or an empty one. */
	@Override
	public boolean isEmpty() {
		return value == null || value.length() == 0;
	}

	/** No value was given (the same as {@link #isNull}). */
	public boolean isMissing() {
		return value == null;
	}

	/** No value was given (the same as {@link #isNull}). */
	public boolean isNil() {
		return value == null;
	}
}
