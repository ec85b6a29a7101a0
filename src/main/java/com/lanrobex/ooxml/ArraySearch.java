package com.lanrobex.ooxml;

public final class ArraySearch {

	/**
	 * Returns the first index in [begin, end) whose key is at least target, or end if none.
	 * Example: keys 10,20,30 from 0 give 1 for 20, 2 for 25 and 3 for 35. end must be above begin.
	 */
	public static int lowerBound(final int[] keys, int target, int begin, int end) {
		int low = begin;
		int matchIndex = end - 1;
		int range = (low + matchIndex) >> 1;
		while (low < matchIndex) {
			int key = keys[range];
			if (key >= target) {
				matchIndex = range;
			} else {
				low = range + 1;
			}
			range = (low + matchIndex) >> 1;
		}
		if (keys[range] < target) {
			return range + 1;
		} else {
			return range;
		}
	}
}
