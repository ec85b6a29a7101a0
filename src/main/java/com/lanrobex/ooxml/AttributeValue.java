package com.lanrobex.ooxml;

/**
 * An attribute value read from an element, handed to the handler listeners. A value can be
 * absent (null), or present without a value of its own (an element with no attributes).
 */
public class AttributeValue<T> {
	protected T value;
	private boolean present;

	public T getValue() {
		return value;
	}

	public void setValue(T value) {
		this.value = value;
		this.present = true;
	}

	public void setPresent(boolean present) {
		this.present = present;
	}

	public boolean isPresent() {
		return present || value != null;
	}

	/** No value was given. */
	public boolean isNull() {
		return value == null;
	}

	public boolean isEmpty() {
		return value == null;
	}
}
