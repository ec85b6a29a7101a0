package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class DisplayUnits {
	public static class BuiltUnit {
		public static DisplayUnits.BuiltUnit Billions;
		public static DisplayUnits.BuiltUnit HundredMillions;
		public static DisplayUnits.BuiltUnit HundredThousands;
		public static DisplayUnits.BuiltUnit Hundreds;
		public static DisplayUnits.BuiltUnit Millions;
		public static DisplayUnits.BuiltUnit TenMillions;
		public static DisplayUnits.BuiltUnit TenThousands;
		public static DisplayUnits.BuiltUnit Thousands;
		public static DisplayUnits.BuiltUnit Trillions;
	}
}
