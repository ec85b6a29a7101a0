package com.lanrobex.ooxml;

/** A string property value. */
public class StringValue extends PropertyValue {
	protected String value;

	public StringValue() {
	}

	public StringValue(String value) {
		this.value = value;
	}

	public static StringValue of(String value) {
		return new StringValue(value);
	}

	public String getValue() {
		return value;
	}

	public StringValue copy() {
		return new StringValue(value);
	}

	public boolean isSameValue(StringValue other) {
		return other != null && (value == null ? other.value == null : value.equals(other.value));
	}

	@Override
	public boolean isEqualTo(PropertyValue other) {
		return other instanceof StringValue && isSameValue((StringValue) other);
	}

	@Override
	public String toString() {
		return value;
	}
}
