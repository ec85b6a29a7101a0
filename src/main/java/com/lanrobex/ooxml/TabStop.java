package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TabStop extends ElementHandler {
	public TabStop() {
		
	}
	public TabStop(Object p0, Object p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getPosition() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public TabStop.Type getType() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static class Alignment {
	}
	public static class TabAlignment {
		public static TabAlignment Center;
		public static TabAlignment Deceimal;
		public static TabAlignment Left;
		public static TabAlignment Right;
	}
	public enum Type {
		Left, Center, Right, Decimal
	}
}
