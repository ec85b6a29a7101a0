/*
 * Describes a line's dash pattern as an array of stop lengths, with shared predefined patterns
 * plus a custom pattern that wraps a caller-supplied array. Each predefined constant is its own
 * anonymous subclass, and copy uses that to hand back the matching shared constant, while
 * CustomLineDash builds a new instance with its own array. Equality compares only the stop arrays,
 * so what counts is a pattern's numbers, not which object holds them.
 */
package com.lanrobex.ooxml;

import java.util.Arrays;

public abstract class LineDash extends PropertyValue {

	/**
	 * A null stop list stands for a solid line; isEqualTo treats it as equal to any other pattern
	 * whose list is also null.
	 */
	public static final LineDash SOLID = new LineDash() {

		@Override
		public int[] getDashStopList2() {
			return null;
		}
	};

	/**
	 * Each call returns a new array, so callers may change it without affecting the constant.
	 */
	public static final LineDash DASH = new LineDash() {
		@Override
		public int[] getDashStopList2() {
			return new int[] { 4, 3 };
		}
	};
	public static final LineDash DASH_DOT = new LineDash() {
		@Override
		public int[] getDashStopList2() {
			return new int[] { 4, 3, 1, 3 };
		}
	};
	public static final LineDash ROUND_DOT = new LineDash() {
		@Override
		public int[] getDashStopList2() {
			return new int[] { 1, 3 };
		}
	};
	public static final LineDash LONG_DASH = new LineDash() {
		@Override
		public int[] getDashStopList2() {
			return new int[] { 8, 3 };
		}
	};
	public static final LineDash LONG_DASH_DOT = new LineDash() {
		@Override
		public int[] getDashStopList2() {
			return new int[] { 8, 3, 1, 3 };
		}
	};
	public static final LineDash LONG_DASH_DOT_DOT = new LineDash() {
		@Override
		public int[] getDashStopList2() {
			return new int[] { 8, 3, 1, 3, 1, 3 };
		}
	};
	public static final LineDash SYS_DOT = new LineDash() {
		@Override
		public int[] getDashStopList2() {
			return new int[] { 1 };
		}
	};
	public static final LineDash SYS_DASH = new LineDash() {
		@Override
		public int[] getDashStopList2() {
			return new int[] { 3, 1 };
		}
	};
	public static final LineDash SYS_DASH_DOT = new LineDash() {
		@Override
		public int[] getDashStopList2() {
			return new int[] { 3, 1, 1, 1 };
		}
	};
	public static final LineDash SYS_DASH_DOT_DOT = new LineDash() {
		@Override
		public int[] getDashStopList2() {
			return new int[] { 3, 1, 1, 1, 1, 1 };
		}
	};
	public static final LineDash SQUARE_DOT = new LineDash() {
		@Override
		public int[] getDashStopList2() {
			return new int[] { 1, 1 };
		}
	};

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	/**
	 * Arrays.equals matches element by element, so DASH equals a CustomLineDash holding {4, 3},
	 * and two null lists are equal.
	 */
	@Override
	public final boolean isEqualTo(PropertyValue rhs) {
		if (rhs instanceof LineDash)
			if (Arrays.equals(getDashStopList2(),
					((LineDash) rhs).getDashStopList2()))
				return true;
		return false;
	}

	/**
	 * Each constant's anonymous class matches only that constant, so this returns the shared
	 * instance rather than a new one; any other subclass that does not override copy, SOLID
	 * included, gets SOLID.
	 */
	public LineDash copy() throws CloneNotSupportedException {
		if (DASH.getClass().isInstance(this))
			return DASH;
		else if (DASH_DOT.getClass().isInstance(this))
			return DASH_DOT;
		else if (ROUND_DOT.getClass().isInstance(this))
			return ROUND_DOT;
		else if (LONG_DASH.getClass().isInstance(this))
			return LONG_DASH;
		else if (LONG_DASH_DOT.getClass().isInstance(this))
			return LONG_DASH_DOT;
		else if (LONG_DASH_DOT_DOT.getClass().isInstance(this))
			return LONG_DASH_DOT_DOT;
		else if (SYS_DOT.getClass().isInstance(this))
			return SYS_DOT;
		else if (SYS_DASH.getClass().isInstance(this))
			return SYS_DASH;
		else if (SYS_DASH_DOT.getClass().isInstance(this))
			return SYS_DASH_DOT;
		else if (SYS_DASH_DOT_DOT.getClass().isInstance(this))
			return SYS_DASH_DOT_DOT;
		else if (SQUARE_DOT.getClass().isInstance(this))
			return SQUARE_DOT;
		else
			return SOLID;
	}

	public abstract int[] getDashStopList2();

	@Override
	public String toString() {
		return "LineDashProperty [getDashStopList()="
				+ Arrays.toString(getDashStopList2()) + "]";
	}

	/**
	 * Pattern built from an arbitrary stop array; the constructor keeps the given array itself, so
	 * later writes to that array change this dash.
	 */
	public static class CustomLineDash extends LineDash {

		private int[] stops;

		@Override
		public final LineDash copy() throws CloneNotSupportedException {
			/*
			 * Never reuse the internal data structure.
			 */
			int[] stops2 = null;
			if (stops != null) {
				if (stops.length == 0)
					stops2 = new int[0];
				else {
					stops2 = new int[stops.length];
					for (int i = 0; i < stops.length; i++) {
						stops2[i] = stops[i];
					}
				}
			}
			return new CustomLineDash(stops2);
		}

		public CustomLineDash(int[] stops) {
			this.stops = stops;
		}

		/**
		 * Returns the internal array, not a copy.
		 */
		@Override
		public final int[] getDashStopList2() {
			return stops;
		}

	}

}
