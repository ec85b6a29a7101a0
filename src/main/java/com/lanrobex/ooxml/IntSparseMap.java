package com.lanrobex.ooxml;

import java.util.Arrays;

/** Int values by int key, kept in key order (binary searched). */
public class IntSparseMap {
	private int[] keys = new int[8];
	private int[] values = new int[8];
	private int size;

	/** Puts a value; fastest when keys come in increasing order. */
	public void append(int key, int value) {
		int i = size > 0 && key > keys[size - 1] ? ~size : Arrays.binarySearch(keys, 0, size, key);
		if (i >= 0) {
			values[i] = value;
			return;
		}
		i = ~i;
		if (size == keys.length) {
			keys = Arrays.copyOf(keys, size * 2);
			values = Arrays.copyOf(values, size * 2);
		}
		System.arraycopy(keys, i, keys, i + 1, size - i);
		System.arraycopy(values, i, values, i + 1, size - i);
		keys[i] = key;
		values[i] = value;
		size++;
	}

	/** The value of the key, or {@code defaultValue} when it is absent. */
	public int get(int key, int defaultValue) {
		int i = Arrays.binarySearch(keys, 0, size, key);
		return i < 0 ? defaultValue : values[i];
	}

	public int size() {
		return size;
	}

	public int keyAt(int index) {
		return keys[index];
	}

	public int valueAt(int index) {
		return values[index];
	}
}
