package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ComponentFactory {
	public ShapeDefaults getDefaults(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Property getFillStyle(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ShapeDefaults getLineStyle(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static class Builder {
		public java.util.List<ShapeDefaults> lineStyles = new java.util.ArrayList<ShapeDefaults>();
		public java.util.List<EffectStyle> effectStyles = new java.util.ArrayList<EffectStyle>();
		public void setMajorFont(String p0, String p1) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		public void setMinorFont(String p0, String p1) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		public void addFillStyle(Fill3 p0) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		public void addBackgroundFillStyle(Fill3 p0) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		public void put(Object p0, Color2 p1) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		public ComponentFactory build(Object p0) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
	}
}
