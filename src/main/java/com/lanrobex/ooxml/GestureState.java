package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class GestureState {
	public static class ClickArea {
		public static Object AT_BOTTOM;
		public static Object AT_LEFT;
		public static Object AT_RIGHT;
		public static Object AT_TOP;
	}
}
