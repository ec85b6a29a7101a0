package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class CharStyles {
	public static class EffectType {
		public static Hint None;
	}
	public static class LineType {
		public static Object NONE;
		public static Object SINGLE;
	}
}
