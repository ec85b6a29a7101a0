package com.lanrobex.ooxml;

/** A cursor over the runs of one property kind that can tell whether a run starts or ends at the current position. */
public interface LookaheadIterator<T> {
	boolean hasNext();

	T next();

	/** Whether the run of the value next() returns starts at this position. */
	boolean isStart();

	/** Whether the run of the value next() returns ends at this position. */
	boolean isEnd();

	/** DocWriter's name of isEnd: it closes a bookmark, field or comment where this holds. */
	default boolean startsHere() {
		return isEnd();
	}

	/** DocWriter's name of isStart: it opens a bookmark, field or comment where this holds. */
	default boolean endsHere() {
		return isStart();
	}

	default boolean isPrimary() {
		return isStart();
	}

	default boolean isSecondary() {
		return isEnd();
	}

	default boolean isFirstFlag() {
		return isStart();
	}

	default boolean isSecondFlag() {
		return isEnd();
	}
}
