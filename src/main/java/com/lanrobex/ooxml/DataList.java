package com.lanrobex.ooxml;

/** The points of a chart data series part, by point index. */
public class DataList<T> {
	/** Points by their index (c:pt@idx); indices may have gaps. */
	private final java.util.TreeMap<Integer, T> points = new java.util.TreeMap<Integer, T>();

	public void put(int index, T value) {
		this.points.put(index, value);
	}
	/** The point at this index, null where there is none. */
	public T get(int index) {
		return this.points.get(index);
	}
	/** The stored indices in ascending order. */
	public int[] getIndices() {
		int[] ret = new int[this.points.size()];
		int i = 0;
		for (Integer idx : this.points.keySet())
			ret[i++] = idx;
		return ret;
	}
	public int size() {
		return this.points.size();
	}
}
