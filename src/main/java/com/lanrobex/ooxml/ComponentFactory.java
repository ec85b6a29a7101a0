package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ComponentFactory {
	public ShapeDefaults getDefaults(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Property getFillStyle(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object getLineStyle(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static class Builder {
		public void put(Object p0, Color2 p1) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		public ComponentFactory build(Object p0) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
	}
}
