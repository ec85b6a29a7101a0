package com.lanrobex.ooxml;

import java.util.Arrays;

/**
 * The dash of a line (property 1803) as alternating dash and gap lengths in multiples of the line
 * width; null for a continuous line. Each preset is its own class, so callers tell SOLID apart by
 * class.
 */
public class DashSpec implements Property {
	public static final DashSpec SOLID = new DashSpec() {
	};
	public static final DashSpec DEFAULT = SOLID;
	public static final DashSpec NONE = SOLID;
	public static final DashSpec NO_DASH = SOLID;
	public static final DashSpec SOLID_DASH = SOLID;
	public static final DashSpec DASH = new CustomDash(new int[] { 4, 3 }) {
	};
	public static final DashSpec DASH_DOT = new CustomDash(new int[] { 4, 3, 1, 3 }) {
	};
	public static final DashSpec DOT = new CustomDash(new int[] { 1, 3 }) {
	};
	public static final DashSpec LONG_DASH = new CustomDash(new int[] { 8, 3 }) {
	};
	public static final DashSpec LONG_DASH_DOT = new CustomDash(new int[] { 8, 3, 1, 3 }) {
	};
	public static final DashSpec LONG_DASH_DOT_DOT = new CustomDash(new int[] { 8, 3, 1, 3, 1, 3 }) {
	};
	public static final DashSpec SYS_DASH = new CustomDash(new int[] { 3, 1 }) {
	};
	public static final DashSpec SYS_DASH_DOT = new CustomDash(new int[] { 3, 1, 1, 1 }) {
	};
	public static final DashSpec SYS_DASH_DOT_DOT = new CustomDash(new int[] { 3, 1, 1, 1, 1, 1 }) {
	};
	public static final DashSpec SYS_DOT = new CustomDash(new int[] { 1, 1 }) {
	};

	/** Only the patterns are compared, so a custom dash equals the preset with the same stops. */
	@Override
	public boolean isEqualTo(Property other) {
		return other instanceof DashSpec && Arrays.equals(getPattern(), ((DashSpec) other).getPattern());
	}
	public int[] getPattern() {
		return null;
	}
	public static class CustomDash extends DashSpec {
		private final int[] pattern;
		public CustomDash(int[] pattern) {
			this.pattern = pattern;
		}
		@Override
		public int[] getPattern() {
			return pattern;
		}
	}
}
