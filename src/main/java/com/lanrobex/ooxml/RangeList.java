package com.lanrobex.ooxml;

/** Ranges of text that carry a value (a run attribute, a bookmark). */
public class RangeList {
	/** A value on the characters from start (inclusive) to end (exclusive). */
	public static class Range<T> {
		public int start;
		public int end;
		public T value;

		public int getStart() {
			return this.start;
		}

		public int getEnd() {
			return this.end;
		}
	}
}
