package com.lanrobex.ooxml;

/** The components of a table style, by numeric id. */
public class ComponentHost {
	private final java.util.Map<Integer, Object> components = new java.util.HashMap<Integer, Object>();

	/** The component stored under this id, null if none. */
	public Object find(int id) {
		return this.components.get(id);
	}
	/** The UUID component (id 2401 holds the table style's id). */
	public UuidValue getProperty(int id) {
		return (UuidValue) find(id);
	}
	public void set(int id, Object component) {
		this.components.put(id, component);
	}
}
