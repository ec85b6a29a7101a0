/*
 * Global table from int constants to field names. It is filled by reflection through registerClass
 * and read back by nameOf, which returns null for a key that was never registered.
 */
package com.lanrobex.ooxml;

import android.util.SparseArray;

import java.lang.reflect.Field;

public final class ConstantNames {

	private static SparseArray names;

	static {
		names = new SparseArray();
	}

	/**
	 * The first name stored for a key is kept; any later name for the same key is ignored.
	 */
	public static void register(int key, String name) {
		if (names.get(key) == null) {
			names.put(key, name);
		}
	}

	private static void registerField(Field field, int min_value) {
		Class<?> type = field.getType();
		// Only int fields whose modifiers equal 25 exactly (public static final, with no other
		// modifier bits) are read, through a static get with a null receiver.
		if (type.isPrimitive() && type.equals(Integer.TYPE)
				&& field.getModifiers() == 25) {
			int key;
			try {
				key = field.getInt(null);
			} catch (IllegalArgumentException illegalargumentexception) {
				illegalargumentexception.printStackTrace();
				return;
			} catch (IllegalAccessException illegalaccessexception) {
				illegalaccessexception.printStackTrace();
				return;
			}
			// registerClass passes 0 here, so negative constants get no name.
			if (key >= min_value) {
				register(key, field.getName());
			}
			return;
		} else {
			return;
		}
	}

	public static void registerClass(java.lang.Class clazz) {
		Field fields[] = clazz.getDeclaredFields();
		int i = fields.length;
		for (int j = 0; j < i; j++) {
			java.lang.reflect.Field field = fields[j];
			registerField(field, 0);
		}

	}

	public static String nameOf(int i) {
		return (String) names.get(i);
	}

}
