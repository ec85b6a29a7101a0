package com.lanrobex.ooxml;

import java.util.Arrays;

/** Property values by int key, kept in key order in two parallel arrays (binary searched). */
public class IntSparseArray implements java.io.Serializable {
	private int[] keys;
	private PropertyValue[] values;
	private int size;

	public IntSparseArray(int initialCapacity) {
		keys = new int[Math.max(initialCapacity, 1)];
		values = new PropertyValue[keys.length];
	}

	public PropertyValue get(int key) {
		int i = Arrays.binarySearch(keys, 0, size, key);
		return i < 0 ? null : values[i];
	}

	public void put(int key, PropertyValue value) {
		int i = Arrays.binarySearch(keys, 0, size, key);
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

	public void delete(int key) {
		int i = Arrays.binarySearch(keys, 0, size, key);
		if (i >= 0) {
			System.arraycopy(keys, i + 1, keys, i, size - i - 1);
			System.arraycopy(values, i + 1, values, i, size - i - 1);
			values[--size] = null;
		}
	}

	public int size() {
		return size;
	}

	public int keyAt(int index) {
		return keys[index];
	}

	public PropertyValue valueAt(int index) {
		return values[index];
	}
}
