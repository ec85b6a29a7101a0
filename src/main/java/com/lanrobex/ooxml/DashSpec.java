package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class DashSpec implements Property {
	public static DashSpec DASH;
	public static DashSpec DASH_DOT;
	public static DashSpec DEFAULT;
	public static DashSpec DOT;
	public static DashSpec LONG_DASH;
	public static DashSpec LONG_DASH_DOT;
	public static DashSpec LONG_DASH_DOT_DOT;
	public static Object NONE;
	public static Object NO_DASH;
	public static DashSpec SOLID;
	public static Object SOLID_DASH;
	public static DashSpec SYS_DASH;
	public static DashSpec SYS_DASH_DOT;
	public static DashSpec SYS_DASH_DOT_DOT;
	public static DashSpec SYS_DOT;
	@Override
	public boolean isEqualTo(Property other) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int[] getPattern() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static class CustomDash {
	}
}
