package com.lanrobex.ooxml;

/** Maps each property set class to the first id of its property range. */
public class TypeRegistry {
	private static final TypeRegistry INSTANCE = new TypeRegistry();

	private final java.util.Map<Object, Integer> ids = new java.util.HashMap<Object, Integer>();

	public static TypeRegistry getInstance() {
		return INSTANCE;
	}
	public synchronized void register(Object type, int firstId) {
		this.ids.put(type, firstId);
	}
}
