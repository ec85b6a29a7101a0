package com.lanrobex.ooxml;

import java.util.List;

/** Small helpers on lists. */
public final class ListUtils {
	private ListUtils() {
	}

	/** The first element, or null for an empty list. */
	public static <T> T first(List<T> list) {
		return list.isEmpty() ? null : list.get(0);
	}

	/** The last element, or null for an empty list (the layout asks before it has laid out anything). */
	public static <T> T last(List<T> list) {
		return list.isEmpty() ? null : list.get(list.size() - 1);
	}

	public static int sum(List<Integer> values) {
		int sum = 0;
		for (Integer v : values) {
			sum += v;
		}
		return sum;
	}

	/** The mean of the values; the list must not be empty. */
	public static double average(List<Long> values) {
		double sum = 0;
		for (Long v : values) {
			sum += v;
		}
		return sum / values.size();
	}

	/** The smallest value; the list must not be empty. */
	public static long min(List<Long> values) {
		long min = values.get(0);
		for (Long v : values) {
			min = Math.min(min, v);
		}
		return min;
	}
}
