package com.lanrobex.ooxml;

/** The components of a table style, by numeric id. */
public class ComponentHost {
	private final java.util.Map<Integer, Object> components = new java.util.HashMap<Integer, Object>();

	/** The component stored under this id, null if none. */
	public Object find(int p0) {
		return this.components.get(p0);
	}
	/** The UUID component (id 2401 holds the table style's id). */
	public UuidValue getProperty(int p0) {
		return (UuidValue) find(p0);
	}
	public void set(int p0, Object p1) {
		this.components.put(p0, p1);
	}
}
