package com.lanrobex.ooxml;

/** Helpers on sorted int arrays. */
public final class IntArrays {
	private IntArrays() {
	}

	/**
	 * The first index in [from, to) whose value is at least {@code key}, or {@code to} when all
	 * are smaller; the values must be in ascending order.
	 */
	public static int binarySearch(int[] values, int key, int from, int to) {
		int low = from;
		int high = to;
		while (low < high) {
			int mid = (low + high) >>> 1;
			if (values[mid] < key) {
				low = mid + 1;
			} else {
				high = mid;
			}
		}
		return low;
	}
}
