/*
 * Holds an optional value that falls back along a parent chain: resolve returns the first non-null
 * value walking upward through parent links, or null when none has one.
 */
package com.lanrobex.ooxml;

public final class ChainedValue<T> {
	
	private T value;
	
	ChainedValue<T> parent;

	public ChainedValue(T value) {
		this.value = value;
	}
	
	public final T resolve() {
		ChainedValue<T> current = this;
		do {
			T v = current.value;
			if (v != null) {
				return v;
			}
			current = current.parent;
		} while (current != null);
		return null;
	}

}
