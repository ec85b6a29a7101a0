package com.lanrobex.ooxml;

/** A value that falls back to a default while it is unset (null). */
public class ObjectProperty<T> {
	private T value;
	private final T defaultValue;

	private ObjectProperty(T value, T defaultValue) {
		this.value = value;
		this.defaultValue = defaultValue;
	}

	public static <T> ObjectProperty<T> of(T value, T defaultValue) {
		return new ObjectProperty<T>(value, defaultValue);
	}

	public T get() {
		return value != null ? value : defaultValue;
	}

	public void set(T value) {
		this.value = value;
	}
}
