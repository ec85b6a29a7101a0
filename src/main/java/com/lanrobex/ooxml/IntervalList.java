package com.lanrobex.ooxml;

/** Values that each start at a position, kept in order of their start (the lines of a paragraph). */
public class IntervalList {
	private final java.util.ArrayList<Integer> starts = new java.util.ArrayList<Integer>();
	private final java.util.ArrayList<LineInfo> values = new java.util.ArrayList<LineInfo>();

	/** Adds an interval starting at start; intervals are added in order of their start. */
	public void add(int start, LineInfo value) {
		this.starts.add(start);
		this.values.add(value);
	}

	/** Iterates the intervals from the given index on. */
	public IntervalIterator iterator(int index) {
		return new IntervalIterator(index);
	}

	public class IntervalIterator {
		private int next;
		private int current = -1;

		IntervalIterator(int index) {
			this.next = index;
		}
		public boolean hasNext() {
			return this.next < values.size();
		}
		public LineInfo nextValue() {
			this.current = this.next++;
			return values.get(this.current);
		}
		/** Start of the interval last returned by nextValue. */
		public int start() {
			return starts.get(this.current);
		}
	}
}
