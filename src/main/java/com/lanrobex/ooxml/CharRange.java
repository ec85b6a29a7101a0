package com.lanrobex.ooxml;

/** A range of characters that can be set and widened, such as a view's selection. */
public class CharRange extends DocumentPart {
	public int end;
	public int start;

	public CharRange() {
	}

	public CharRange(CharRange range) {
		this(range.start, range.end);
	}

	public CharRange(int start, int end) {
		this.start = start;
		this.end = end;
	}

	@Override
	public int getEnd() {
		return end;
	}

	@Override
	public int getStart() {
		return start;
	}

	@Override
	public void shift(int delta) {
		start += delta;
		end += delta;
	}

	public void set(int start, int end) {
		this.start = start;
		this.end = end;
	}

	/** Widens the range to take in start..end as well. */
	public void include(int start, int end) {
		this.start = Math.min(this.start, start);
		this.end = Math.max(this.end, end);
	}

	/** Whether the range shares characters with start..end. */
	public boolean intersects(int start, int end) {
		return this.start < end && start < this.end;
	}
}
