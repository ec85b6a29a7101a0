package com.lanrobex.ooxml;

import java.lang.reflect.Array;
import java.util.Collection;

/** Helpers on object arrays. */
public final class ObjectArrays {
	public static final Object[] EMPTY_ARRAY = new Object[0];

	private ObjectArrays() {
	}

	public static Object checkElementNotNull(Object element, int index) {
		if (element == null) {
			throw new NullPointerException("at index " + index);
		}
		return element;
	}

	public static Object[] toArray(Collection<?> c) {
		return fillArray(c, new Object[c.size()]);
	}

	@SuppressWarnings("unchecked")
	public static <T> T[] toArray(Collection<?> c, T[] array) {
		int size = c.size();
		if (array.length < size) {
			array = (T[]) Array.newInstance(array.getClass().getComponentType(), size);
		}
		fillArray(c, array);
		if (array.length > size) {
			array[size] = null;
		}
		return array;
	}

	private static Object[] fillArray(Iterable<?> elements, Object[] array) {
		int i = 0;
		for (Object element : elements) {
			array[i++] = element;
		}
		return array;
	}
}
